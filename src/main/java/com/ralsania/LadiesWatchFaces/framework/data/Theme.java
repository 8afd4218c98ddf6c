/*
 * Holds one watch-face theme's settings as public fields and picks which of them to draw for the
 * current screen state. The settings are drawable resource IDs, colours, font asset paths,
 * positions and sizes. Two private values, activeScreen and dimmedMode, steer many getters. When
 * the screen is active or dimmedMode is 4, those getters return the normal resources and colours;
 * otherwise they return sleep variants, white text, or a black, blank or 0 drawable. Several
 * getters take their own activeScreen argument instead of reading the field, so callers must keep
 * the two in step. Positions and sizes are stored in a 320-unit design space and scaled to the
 * real screen by the position and size getters.
 */
package com.ralsania.LadiesWatchFaces.framework.data;

import android.graphics.Color;

import com.ralsania.LadiesWatchFaces.LadiesWatchFacesService;
import com.ralsania.LadiesWatchFaces.R;

/**
 * Instances are plain mutable holders: no field is validated, and a resource ID of 0 means "not
 * provided", which several getters treat as a reason to fall back to another resource.
 */
public class Theme
{
    public int themeID = 0;
    /**
     * Read only by getNumberResource: 1 selects the single digit set, 2 selects the big/right
     * split when numberRightResource0 is set; any other value makes that getter return 0 unless
     * the right set is empty.
     */
    public int themeType = 0;

    /**
     * Background drawables per screen shape; getBackgroundResource falls back from the Moto360 one
     * to the round one to the rect one, so the rect one is the last resort.
     */
    public int backgroundResourceRect = 0;
    public int backgroundResourceRound = 0;
    public int backgroundResourceRoundMoto360 = 0;

    /**
     * Dimmed backgrounds used when dimmedMode is 1, with the same Moto360, round, rect fallback
     * order.
     */
    public int backgroundSleepTexturedRectResource = 0;
    public int backgroundSleepTexturedRoundResource = 0;
    public int backgroundSleepTexturedRoundMoto360Resource = 0;

    /**
     * Dimmed backgrounds used when dimmedMode is 2, with the same fallback order.
     */
    public int backgroundSleepBoldRectResource = 0;
    public int backgroundSleepBoldRoundResource = 0;
    public int backgroundSleepBoldRoundMoto360Resource = 0;

    /**
     * A 0 sleep resource makes getDateBackgroundResource return R.drawable.black while dimmed.
     */
    public int dateBackgroundResource = 0;
    public int dateBackgroundSleepResource = 0;

    public int dateColor = 0;
    public int dateSleepColor = 0;
    /**
     * Relative asset path of the date typeface; the timezone and digital time text start with the
     * same default.
     */
    public String dateFont = "fonts/bright_lights.ttf";
    public int dateFontSize = 24;
    public boolean dateDisplayMonthWord = false;
    public boolean dateDisplayMonthNumber = false;
    public boolean dateDisplayFull = false;
    public boolean dateDisplayDayWord = false;
    /**
     * Offsets from the screen centre in 320-unit design space, scaled by getDatePosition; negative
     * values move the date left or up.
     */
    public int datePositionX = 0;
    public int datePositionY = 0;
    public boolean datePositionCentered = false;
    public int dateMarginLeft = 0;
    public int dateMarginTop = 0;
    public int dateMarginRight = 0;
    public int dateMarginBottom = 0;

    public boolean hasWeather = false;
    public String weatherFont = "fonts/geosanslight.ttf";
    public int weatherColor = Color.WHITE;
    public int weatherFontSize = 22;
    public int weatherBackgroundResource = 0;
    public int weatherBackgroundRoundResource = 0;
    public int weatherBackgroundSleepResource = 0;
    public int weatherPositionX = 0;
    public int weatherPositionY = 0;
    /**
     * Design-space size of the weather box; 0 means unsized, in which case getWeatherSize returns
     * 0 and getWeatherPosition centres using only the caller's measured size.
     */
    public int weatherWidth = 0;
    public int weatherHeight = 0;
    public float weatherIconScale = 1.0f;
    public boolean weatherPositionCentered = false;
    public int weatherMarginLeft = 0;
    public int weatherMarginTop = 0;
    public int weatherMarginRight = 0;
    public int weatherMarginBottom = 0;

    public boolean hasBattery = false;
    public String batteryFont = "fonts/geosanslight.ttf";
    public int batteryColor = Color.WHITE;
    public int batteryFontSize = 22;
    public int batteryBackgroundResource = 0;
    public int batteryBackgroundRoundResource = 0;
    public int batteryBackgroundSleepResource = 0;
    public int batteryPositionX = 0;
    public int batteryPositionY = 0;
    public int batteryWidth = 0;
    public int batteryHeight = 0;
    public boolean batteryPositionCentered = false;
    public int batteryMarginLeft = 0;
    public int batteryMarginTop = 0;
    public int batteryMarginRight = 0;
    public int batteryMarginBottom = 0;

    public boolean hasBatteryHand = false;
    public int batteryHandPositionX = 0;
    public int batteryHandPositionY = 0;
    public int batteryHandResource = 0;
    public int batteryHandSleepResource = 0;
    public int batteryHandFull = 0;
    public int batteryHandEmpty = 200;

    public boolean hasTimezone = false;
    public int timezoneColor = 0;
    public int timezoneSleepColor = 0;
    public int timezonePositionX = 0;
    public int timezonePositionY = 0;
    public boolean timezonePositionCentered = false;
    public String timezoneFont = "fonts/bright_lights.ttf";
    public int timezoneFontSize = 24;

    /** HANDS */
    public boolean smoothSeconds = false;
    /**
     * Hand drawables picked by getHandResource and getHandShadowResource; only hours and minutes
     * have sleep variants, and no shadow has one.
     */
    public int hoursHandResource = 0;
    public int minutesHandResource = 0;
    public int secondsHandResource = 0;
    public int hoursHandShadowResource = 0;
    public int minutesHandShadowResource = 0;
    public int secondsHandShadowResource = 0;
    public int hoursHandSleepResource = 0;
    public int minutesHandSleepResource = 0;

    /** NUMBERS */
    public int numberResource0 = 0;
    /**
     * Together with numberResource0, these are digit drawables indexed by value 0-9, each paired
     * with a sleep variant of the same index; see getNumberResource.
     */
    public int numberResource1 = 0;
    public int numberResource2 = 0;
    public int numberResource3 = 0;
    public int numberResource4 = 0;
    public int numberResource5 = 0;
    public int numberResource6 = 0;
    public int numberResource7 = 0;
    public int numberResource8 = 0;
    public int numberResource9 = 0;
    public int numberSleepResource0 = 0;
    public int numberSleepResource1 = 0;
    public int numberSleepResource2 = 0;
    public int numberSleepResource3 = 0;
    public int numberSleepResource4 = 0;
    public int numberSleepResource5 = 0;
    public int numberSleepResource6 = 0;
    public int numberSleepResource7 = 0;
    public int numberSleepResource8 = 0;
    public int numberSleepResource9 = 0;

    /**
     * Second digit set used by theme type 2 for digits that are not big; leaving
     * numberRightResource0 at 0 makes getNumberResource ignore this whole set, including the sleep
     * variants.
     */
    public int numberRightResource0 = 0;
    public int numberRightResource1 = 0;
    public int numberRightResource2 = 0;
    public int numberRightResource3 = 0;
    public int numberRightResource4 = 0;
    public int numberRightResource5 = 0;
    public int numberRightResource6 = 0;
    public int numberRightResource7 = 0;
    public int numberRightResource8 = 0;
    public int numberRightResource9 = 0;
    public int numberRightSleepResource0 = 0;
    public int numberRightSleepResource1 = 0;
    public int numberRightSleepResource2 = 0;
    public int numberRightSleepResource3 = 0;
    public int numberRightSleepResource4 = 0;
    public int numberRightSleepResource5 = 0;
    public int numberRightSleepResource6 = 0;
    public int numberRightSleepResource7 = 0;
    public int numberRightSleepResource8 = 0;
    public int numberRightSleepResource9 = 0;

    public int separatorResource = 0;
    public int separatorSleepResource = 0;

    /**
     * Digital time text settings; the position offsets use the same 320-unit design space as the
     * date ones.
     */
    public int timeDigitalColor = 0;
    public int timeDigitalSleepColor = 0;
    public int timeDigitalPositionX = 0;
    public int timeDigitalPositionY = 0;
    public boolean timeDigitalPositionCentered = false;
    public String timeDigitalFont = "fonts/bright_lights.ttf";
    public int timeDigitalFontSize = 34;

    /**
     * Read directly by getBackgroundResource, getHandResource, getHandShadowResource,
     * getNumberResource and getWeatherIcon; the getters that take an activeScreen parameter use
     * that instead.
     */
    private boolean activeScreen = true;
    /**
     * Dimmed style: 1 (the default) gives textured sleep backgrounds, 2 bold ones, 3 no
     * background, and 4 keeps the active resources and colours while dimmed; any other value gives
     * R.drawable.blank backgrounds and sleep variants elsewhere.
     */
    private int dimmedMode = 1;

    public void setActiveScreen(boolean newActiveScreen)
    {
        activeScreen = newActiveScreen;
    }

    public boolean getActiveScreen()
    {
        return activeScreen;
    }

    /**
     * No range check; values outside 1-4 are stored as given and take the fallback paths described
     * on dimmedMode.
     */
    public void setDimmedMode(int newDimmedMode)
    {
        dimmedMode = newDimmedMode;
    }

    public int getDimmedMode()
    {
        return dimmedMode;
    }

    /**
     * Chooses the full-screen background for screenType from activeScreen and dimmedMode. Example:
     * on SCREEN_ROUNDMOTO360 with backgroundResourceRoundMoto360 = 0 and backgroundResourceRound
     * set, the active screen gets backgroundResourceRound; if that is also 0 it gets
     * backgroundResourceRect, which may itself be 0.
     */
    public int getBackgroundResource(int screenType)
    {
        // Checked first so that mode 3 returns 0 while dimmed instead of reaching the blank
        // drawable at the end.
        if(!activeScreen && dimmedMode == 3) { return 0; }

        if(activeScreen || dimmedMode == 4)
        {
            // A Moto360 screen also counts as round in the second test, so it can use the generic
            // round drawable; any other screen type goes straight to rect.
            return (screenType == LadiesWatchFacesService.SCREEN_ROUNDMOTO360 && backgroundResourceRoundMoto360 != 0) ? backgroundResourceRoundMoto360 :
                    (screenType == LadiesWatchFacesService.SCREEN_ROUNDMOTO360 || screenType == LadiesWatchFacesService.SCREEN_ROUND) && backgroundResourceRound != 0 ? backgroundResourceRound : backgroundResourceRect;
        }

        if(!activeScreen)
        {
            if(dimmedMode == 1)
            {
                return (screenType == LadiesWatchFacesService.SCREEN_ROUNDMOTO360 && backgroundSleepTexturedRoundMoto360Resource != 0) ? backgroundSleepTexturedRoundMoto360Resource :
                        (screenType == LadiesWatchFacesService.SCREEN_ROUNDMOTO360 || screenType == LadiesWatchFacesService.SCREEN_ROUND) && backgroundSleepTexturedRoundResource != 0 ? backgroundSleepTexturedRoundResource : backgroundSleepTexturedRectResource;
            }

            if(dimmedMode == 2)
            {
                return (screenType == LadiesWatchFacesService.SCREEN_ROUNDMOTO360 && backgroundSleepBoldRoundMoto360Resource != 0) ? backgroundSleepBoldRoundMoto360Resource :
                        (screenType == LadiesWatchFacesService.SCREEN_ROUNDMOTO360 || screenType == LadiesWatchFacesService.SCREEN_ROUND) && backgroundSleepBoldRoundResource != 0 ? backgroundSleepBoldRoundResource : backgroundSleepBoldRectResource;
            }
        }

        // Reached only while dimmed with a dimmedMode other than 1-4, so such modes draw the blank
        // drawable rather than getting 0.
        return R.drawable.blank;
    }

    /**
     * Uses the activeScreen argument, not the field. While dimmed outside mode 4, a missing sleep
     * drawable falls back to R.drawable.black, but the active branch returns
     * dateBackgroundResource even when it is 0.
     */
    public int getDateBackgroundResource(boolean activeScreen)
    {
        if(activeScreen || dimmedMode == 4)
        {
            return dateBackgroundResource;
        }

        return dateBackgroundSleepResource != 0 ? dateBackgroundSleepResource : R.drawable.black;
    }

    /**
     * Same active-or-mode-4 rule as the date colour, with no fallback: a 0 sleep colour is
     * returned as 0.
     */
    public int getTimeDigitalColor(boolean activeScreen)
    {
        if(activeScreen || dimmedMode == 4)
        {
            return timeDigitalColor;
        }

        return timeDigitalSleepColor;
    }

    /**
     * Overload that treats the text as zero-sized, so the result is the scaled offset point itself
     * rather than a centred top-left corner.
     */
    public int getTimeDigitalPosition(int screenWidth, int screenHeight, int axis)
    {
        return getTimeDigitalPosition(screenWidth, screenHeight, 0, 0, axis);
    }

    /**
     * Returns x for axis 1 or y for axis 2 of the top-left corner that centres a box of the given
     * size on the screen centre plus the scaled design offset; any other axis gives 0. Example:
     * screenWidth 400, width 100 and timeDigitalPositionX 40 give 200 - 50 + 40*400/320 = 200.
     */
    public int getTimeDigitalPosition(int screenWidth, int screenHeight, int timeDigitalWidth, int timeDigitalHeight, int axis)
    {
        if(axis == 1)
        {
            // Multiplying before dividing by 320 keeps precision in integer math; the division
            // truncates toward zero, so negative offsets round toward the centre.
            return screenWidth / 2 - timeDigitalWidth / 2 + timeDigitalPositionX * screenWidth / 320;
        }
        else if(axis == 2)
        {
            return screenHeight / 2 - timeDigitalHeight / 2 + timeDigitalPositionY * screenHeight / 320;
        }
        else
        {
            return 0;
        }
    }

    public int getDateColor(boolean activeScreen)
    {
        if(activeScreen || dimmedMode == 4)
        {
            return dateColor;
        }

        return dateSleepColor;
    }

    public int getTimezoneColor(boolean activeScreen)
    {
        if(activeScreen || dimmedMode == 4)
        {
            return timezoneColor;
        }

        return timezoneSleepColor;
    }

    public int getDatePosition(int screenWidth, int screenHeight, int axis)
    {
        return getDatePosition(screenWidth, screenHeight, 0, 0, axis);
    }

    /**
     * Same centring formula as getTimeDigitalPosition, using the date offsets. Example:
     * screenHeight 320, dateHeight 30 and datePositionY -60 give 160 - 15 - 60 = 85.
     */
    public int getDatePosition(int screenWidth, int screenHeight, int dateWidth, int dateHeight, int axis)
    {
        // dateX -> axis 1
        // dateY -> axis 2
        if(axis == 1)
        {
            return screenWidth / 2 - dateWidth / 2 + datePositionX * screenWidth / 320;
        }
        else if(axis == 2)
        {
            return screenHeight / 2 - dateHeight / 2 + datePositionY * screenHeight / 320;
        }
        else
        {
            return 0;
        }
    }

    /**
     * Maps a 0-based month index to its month-name string resource, so 0 gives January and 11
     * gives December.
     */
    public int getDateMonth(int month)
    {
        // Preset so that any index outside 0-11, including a negative one, falls back to January.
        int result = R.string.january;

        if(month == 0)
        {
            result = R.string.january;
        }
        else if(month == 1)
        {
            result = R.string.february;
        }
        else if(month == 2)
        {
            result = R.string.march;
        }
        else if(month == 3)
        {
            result = R.string.april;
        }
        else if(month == 4)
        {
            result = R.string.may;
        }
        else if(month == 5)
        {
            result = R.string.june;
        }
        else if(month == 6)
        {
            result = R.string.july;
        }
        else if(month == 7)
        {
            result = R.string.august;
        }
        else if(month == 8)
        {
            result = R.string.september;
        }
        else if(month == 9)
        {
            result = R.string.october;
        }
        else if(month == 10)
        {
            result = R.string.november;
        }
        else if(month == 11)
        {
            result = R.string.december;
        }

        return result;
    }

    public int getTimezonePosition(int screenWidth, int screenHeight, int axis)
    {
        return getTimezonePosition(screenWidth, screenHeight, 0, 0, axis);
    }

    /**
     * Timezone label counterpart of getDatePosition, using the timezone offsets and the same
     * centring and 320-unit scaling.
     */
    public int getTimezonePosition(int screenWidth, int screenHeight, int timezoneWidth, int timezoneHeight, int axis)
    {
        if(axis == 1)
        {
            return screenWidth / 2 - timezoneWidth / 2 + timezonePositionX * screenWidth / 320;
        }
        else if(axis == 2)
        {
            return screenHeight / 2 - timezoneHeight / 2 + timezonePositionY * screenHeight / 320;
        }
        else
        {
            return 0;
        }
    }

    /**
     * Hand types are 0 hours, 1 minutes, 2 seconds and 3 battery hand; any other value returns 0.
     * Reads the activeScreen field, so the field must reflect the current state when this is
     * called.
     */
    public int getHandResource(int handType)
    {
        int resourceSrc = 0;

        if(handType == 0)
        {
            resourceSrc = (activeScreen || dimmedMode == 4) ? hoursHandResource : hoursHandSleepResource;
        }
        else if(handType == 1)
        {
            resourceSrc = (activeScreen || dimmedMode == 4) ? minutesHandResource : minutesHandSleepResource;
        }
        else if(handType == 2)
        {
            // The seconds hand is returned only on an active screen; even mode 4 gets 0 here.
            resourceSrc = activeScreen ? secondsHandResource : 0;
        }
        else if(handType == 3)
        {
            resourceSrc = (activeScreen || dimmedMode == 4) ? batteryHandResource : batteryHandSleepResource;
        }

        return resourceSrc;
    }

    /**
     * Only the three time hands have shadows, and none has a sleep variant. Dimmed modes other
     * than 4 return 0, the seconds shadow follows the seconds hand's active-only rule, and
     * handType 3 always gives 0.
     */
    public int getHandShadowResource(int handType)
    {
        int resourceSrc = 0;

        if(handType == 0)
        {
            resourceSrc = (activeScreen || dimmedMode == 4) ? hoursHandShadowResource : 0;
        }
        else if(handType == 1)
        {
            resourceSrc = (activeScreen || dimmedMode == 4) ? minutesHandShadowResource : 0;
        }
        else if(handType == 2)
        {
            resourceSrc = activeScreen ? secondsHandShadowResource : 0;
        }

        return resourceSrc;
    }

    /**
     * Returns the digit drawable for a number from 0 to 9; a number out of that range returns 0. A
     * theme with no right digit set (numberRightResource0 == 0) uses the single set whatever its
     * themeType, and isBigNumber is then ignored.
     */
    public int getNumberResource(int number, boolean isBigNumber)
    {
        // Example: themeType 2 with numberRightResource0 = 0 takes this branch, so number 7 on an
        // active screen yields numberResource7.
        if(themeType == 1 || numberRightResource0 == 0)
        {
            if(number == 0)
            {
                return (activeScreen || dimmedMode == 4) ? numberResource0 : numberSleepResource0;
            }
            else if(number == 1)
            {
                return (activeScreen || dimmedMode == 4) ? numberResource1 : numberSleepResource1;
            }
            else if(number == 2)
            {
                return (activeScreen || dimmedMode == 4) ? numberResource2 : numberSleepResource2;
            }
            else if(number == 3)
            {
                return (activeScreen || dimmedMode == 4) ? numberResource3 : numberSleepResource3;
            }
            else if(number == 4)
            {
                return (activeScreen || dimmedMode == 4) ? numberResource4 : numberSleepResource4;
            }
            else if(number == 5)
            {
                return (activeScreen || dimmedMode == 4) ? numberResource5 : numberSleepResource5;
            }
            else if(number == 6)
            {
                return (activeScreen || dimmedMode == 4) ? numberResource6 : numberSleepResource6;
            }
            else if(number == 7)
            {
                return (activeScreen || dimmedMode == 4) ? numberResource7 : numberSleepResource7;
            }
            else if(number == 8)
            {
                return (activeScreen || dimmedMode == 4) ? numberResource8 : numberSleepResource8;
            }
            else if(number == 9)
            {
                return (activeScreen || dimmedMode == 4) ? numberResource9 : numberSleepResource9;
            }
        }
        else if(themeType == 2)
        {
            if(number == 0)
            {
                // In type 2, a true isBigNumber picks the main set and false picks the right set,
                // inside the active or sleep choice. Example: dimmed in mode 1 with isBigNumber
                // false, number 0 gives numberRightSleepResource0.
                return (activeScreen || dimmedMode == 4) ? (isBigNumber ? numberResource0 : numberRightResource0) : (isBigNumber ? numberSleepResource0 : numberRightSleepResource0);
            }
            else if(number == 1)
            {
                return (activeScreen || dimmedMode == 4) ? (isBigNumber ? numberResource1 : numberRightResource1) : (isBigNumber ? numberSleepResource1 : numberRightSleepResource1);
            }
            else if(number == 2)
            {
                return (activeScreen || dimmedMode == 4) ? (isBigNumber ? numberResource2 : numberRightResource2) : (isBigNumber ? numberSleepResource2 : numberRightSleepResource2);
            }
            else if(number == 3)
            {
                return (activeScreen || dimmedMode == 4) ? (isBigNumber ? numberResource3 : numberRightResource3) : (isBigNumber ? numberSleepResource3 : numberRightSleepResource3);
            }
            else if(number == 4)
            {
                return (activeScreen || dimmedMode == 4) ? (isBigNumber ? numberResource4 : numberRightResource4) : (isBigNumber ? numberSleepResource4 : numberRightSleepResource4);
            }
            else if(number == 5)
            {
                return (activeScreen || dimmedMode == 4) ? (isBigNumber ? numberResource5 : numberRightResource5) : (isBigNumber ? numberSleepResource5 : numberRightSleepResource5);
            }
            else if(number == 6)
            {
                return (activeScreen || dimmedMode == 4) ? (isBigNumber ? numberResource6 : numberRightResource6) : (isBigNumber ? numberSleepResource6 : numberRightSleepResource6);
            }
            else if(number == 7)
            {
                return (activeScreen || dimmedMode == 4) ? (isBigNumber ? numberResource7 : numberRightResource7) : (isBigNumber ? numberSleepResource7 : numberRightSleepResource7);
            }
            else if(number == 8)
            {
                return (activeScreen || dimmedMode == 4) ? (isBigNumber ? numberResource8 : numberRightResource8) : (isBigNumber ? numberSleepResource8 : numberRightSleepResource8);
            }
            else if(number == 9)
            {
                return (activeScreen || dimmedMode == 4) ? (isBigNumber ? numberResource9 : numberRightResource9) : (isBigNumber ? numberSleepResource9 : numberRightSleepResource9);
            }
        }

        // Reached for a number outside 0-9, or for a themeType other than 1 or 2 when a right set
        // exists.
        return 0;
    }

    public int getSeparatorResource(boolean activeScreen)
    {
        if(activeScreen || dimmedMode == 4)
        {
            return separatorResource;
        }

        return separatorSleepResource;
    }

    /**
     * Uses the activeScreen argument. Unlike getBackgroundResource, only SCREEN_ROUND picks the
     * round variant here; a Moto360 screen gets weatherBackgroundResource.
     */
    public int getWeatherBackgroundResource(boolean activeScreen, int screen)
    {
        if(!activeScreen && dimmedMode != 4)
        {
            // A missing sleep drawable falls back to R.drawable.black, so the dimmed weather box
            // is never 0.
            return weatherBackgroundSleepResource != 0 ? weatherBackgroundSleepResource : R.drawable.black;
        }
        else if(screen == LadiesWatchFacesService.SCREEN_ROUND && weatherBackgroundRoundResource != 0)
        {
            return weatherBackgroundRoundResource;
        }

        return weatherBackgroundResource;
    }

    public int getWeatherPosition(int screenWidth, int screenHeight, int axis)
    {
        return getWeatherPosition(screenWidth, screenHeight, 0, 0, axis);
    }

    /**
     * Centres the weather box like the other position getters, but first substitutes the theme's
     * own scaled size when the caller's size is smaller. Example: weatherWidth 100, caller width 0
     * and screenWidth 400 make the width 100*400/320 = 125, so x = 200 - 62 +
     * weatherPositionX*400/320.
     */
    public int getWeatherPosition(int screenWidth, int screenHeight, int weatherWidth, int weatherHeight, int axis)
    {
        int currentWeatherWidth = weatherWidth;
        int currentWeatherHeight = weatherHeight;

        // The test compares against the unscaled design width, while the replacement is scaled, so
        // on a large screen a caller size between the two values is kept as given.
        if(currentWeatherWidth < this.weatherWidth)
        {
            currentWeatherWidth = this.weatherWidth * screenWidth / 320;
        }

        if(currentWeatherHeight < this.weatherHeight)
        {
            currentWeatherHeight = this.weatherHeight * screenHeight / 320;
        }

        if(axis == 1)
        {
            return screenWidth / 2 - currentWeatherWidth / 2 + weatherPositionX * screenWidth / 320;
        }
        else if(axis == 2)
        {
            return screenHeight / 2 - currentWeatherHeight / 2 + weatherPositionY * screenHeight / 320;
        }
        else
        {
            return 0;
        }
    }

    /**
     * Scales the configured size to the screen, while a zero or negative size is returned unscaled
     * so that 0 still means unsized. Example: weatherHeight 60 on a 480-pixel-high screen gives
     * 60*480/320 = 90.
     */
    public int getWeatherSize(int screenWidth, int screenHeight, int axis)
    {
        if(axis == 1)
        {
            if(weatherWidth > 0)
            {
                return weatherWidth * screenWidth / 320;
            }

            return weatherWidth;
        }
        else if(axis == 2)
        {
            if(weatherHeight > 0)
            {
                return weatherHeight * screenHeight / 320;
            }

            return weatherHeight;
        }
        else
        {
            return 0;
        }
    }

    /**
     * While dimmed outside mode 4, the text is always white whatever weatherColor holds.
     */
    public int getWeatherColor(boolean activeScreen)
    {
        if(!activeScreen && dimmedMode != 4)
        {
            return Color.WHITE;
        }

        return weatherColor;
    }

    /**
     * Maps a weather code from 1 to 9 to an icon drawable; any other code falls back to icon 1. On
     * an active screen or in mode 4, the icon set depends on weatherColor. Reads the activeScreen
     * field rather than an argument.
     */
    public int getWeatherIcon(int weatherIcon)
    {
        // Two exact ARGB values select the _gold and _gold_2 sets; the match is exact, so a nearby
        // colour skips both branches.
        if((activeScreen || dimmedMode == 4) && weatherColor == 0xFFB87A4B)
        {
            return weatherIcon == 1 ? R.drawable.weather_1_gold : weatherIcon == 2 ? R.drawable.weather_2_gold : weatherIcon == 3 ? R.drawable.weather_3_gold :
                    weatherIcon == 4 ? R.drawable.weather_4_gold : weatherIcon == 5 ? R.drawable.weather_5_gold : weatherIcon == 6 ? R.drawable.weather_6_gold :
                            weatherIcon == 7 ? R.drawable.weather_7_gold : weatherIcon == 8 ? R.drawable.weather_8_gold : weatherIcon == 9 ? R.drawable.weather_9_gold : R.drawable.weather_1_gold;
        }
        else if((activeScreen || dimmedMode == 4) && weatherColor == 0xFF602A01)
        {
            return weatherIcon == 1 ? R.drawable.weather_1_gold_2 : weatherIcon == 2 ? R.drawable.weather_2_gold_2 : weatherIcon == 3 ? R.drawable.weather_3_gold_2 :
                    weatherIcon == 4 ? R.drawable.weather_4_gold_2 : weatherIcon == 5 ? R.drawable.weather_5_gold_2 : weatherIcon == 6 ? R.drawable.weather_6_gold_2 :
                            weatherIcon == 7 ? R.drawable.weather_7_gold_2 : weatherIcon == 8 ? R.drawable.weather_8_gold_2 : weatherIcon == 9 ? R.drawable.weather_9_gold_2 : R.drawable.weather_1_gold_2;
        }
        else if((activeScreen || dimmedMode == 4) && weatherColor != Color.WHITE)
        {
            // Any remaining non-white colour, including 0, gets the black icons.
            return weatherIcon == 1 ? R.drawable.weather_1_black : weatherIcon == 2 ? R.drawable.weather_2_black : weatherIcon == 3 ? R.drawable.weather_3_black :
                    weatherIcon == 4 ? R.drawable.weather_4_black : weatherIcon == 5 ? R.drawable.weather_5_black : weatherIcon == 6 ? R.drawable.weather_6_black :
                            weatherIcon == 7 ? R.drawable.weather_7_black : weatherIcon == 8 ? R.drawable.weather_8_black : weatherIcon == 9 ? R.drawable.weather_9_black : R.drawable.weather_1_black;
        }

        // Default set for white text and for every dimmed state outside mode 4, which lines up
        // with getWeatherColor returning white in those states.
        return weatherIcon == 1 ? R.drawable.weather_1 : weatherIcon == 2 ? R.drawable.weather_2 : weatherIcon == 3 ? R.drawable.weather_3 : weatherIcon == 4 ? R.drawable.weather_4 :
                weatherIcon == 5 ? R.drawable.weather_5 : weatherIcon == 6 ? R.drawable.weather_6 : weatherIcon == 7 ? R.drawable.weather_7 :
                        weatherIcon == 8 ? R.drawable.weather_8 : weatherIcon == 9 ? R.drawable.weather_9 : R.drawable.weather_1;
    }

    /**
     * Same rules as getWeatherBackgroundResource: a black fallback while dimmed, and the round
     * variant only for SCREEN_ROUND.
     */
    public int getBatteryBackgroundResource(boolean activeScreen, int screen)
    {
        if(!activeScreen && dimmedMode != 4)
        {
            return batteryBackgroundSleepResource != 0 ? batteryBackgroundSleepResource : R.drawable.black;
        }

        if(screen == LadiesWatchFacesService.SCREEN_ROUND && batteryBackgroundRoundResource != 0)
        {
            return batteryBackgroundRoundResource;
        }

        return batteryBackgroundResource;
    }

    public int getBatteryPosition(int screenWidth, int screenHeight, int axis)
    {
        return getBatteryPosition(screenWidth, screenHeight, 0, 0, axis);
    }

    /**
     * Battery counterpart of getWeatherPosition, including the substitution of the configured
     * scaled size when the caller's size is smaller than the unscaled batteryWidth or
     * batteryHeight.
     */
    public int getBatteryPosition(int screenWidth, int screenHeight, int batteryWidth, int batteryHeight, int axis)
    {
        int currentBatteryWidth = batteryWidth;
        int currentBatteryHeight = batteryHeight;

        if(currentBatteryWidth < this.batteryWidth)
        {
            currentBatteryWidth = this.batteryWidth * screenWidth / 320;
        }

        if(currentBatteryHeight < this.batteryHeight)
        {
            currentBatteryHeight = this.batteryHeight * screenHeight / 320;
        }

        if(axis == 1)
        {
            return screenWidth / 2 - currentBatteryWidth / 2 + batteryPositionX * screenWidth / 320;
        }
        else if(axis == 2)
        {
            return screenHeight / 2 - currentBatteryHeight / 2 + batteryPositionY * screenHeight / 320;
        }
        else
        {
            return 0;
        }
    }

    /**
     * Returns the scaled offset point from the screen centre with no half-size subtraction, so the
     * result is a point rather than a top-left corner. Example: screenWidth 320 and
     * batteryHandPositionX -40 give 160 - 40 = 120.
     */
    public int getBatteryHandPosition(int screenWidth, int screenHeight, int axis)
    {
        if(axis == 1)
        {
            return screenWidth / 2 + batteryHandPositionX * screenWidth / 320;
        }
        else if(axis == 2)
        {
            return screenHeight / 2 + batteryHandPositionY * screenHeight / 320;
        }
        else
        {
            return 0;
        }
    }

    /**
     * Same scaling rule as getWeatherSize: positive sizes are scaled by screen size over 320, and
     * zero or negative ones are returned as they are.
     */
    public int getBatterySize(int screenWidth, int screenHeight, int axis)
    {
        if(axis == 1)
        {
            if(batteryWidth > 0)
            {
                return batteryWidth * screenWidth / 320;
            }

            return batteryWidth;
        }
        else if(axis == 2)
        {
            if(batteryHeight > 0)
            {
                return batteryHeight * screenHeight / 320;
            }

            return batteryHeight;
        }
        else
        {
            return 0;
        }
    }

    /**
     * Matches getWeatherColor: the text is white while dimmed outside mode 4, and batteryColor
     * otherwise.
     */
    public int getBatteryColor(boolean activeScreen)
    {
        if(!activeScreen && dimmedMode != 4)
        {
            return Color.WHITE;
        }

        return batteryColor;
    }
}
