/*
 * Builds the fixed catalogue of 23 watch-face themes as a list of Theme objects. Each Theme is
 * filled field by field from literal values and R.drawable resource ids. The single static method
 * creates a theme, sets its background, date and hand fields, and for some themes its weather and
 * battery-hand fields, then appends it. Because of that order, list position equals themeID from 0
 * to 22. Each call builds a new list of new Theme objects, though many themes point at the same
 * drawable ids. Runs of consecutive themes reuse one set of hands and sleep textures and differ
 * mainly in their awake backgrounds, positions or colours.
 */
package com.ralsania.LadiesWatchFaces.framework.data;

import com.ralsania.LadiesWatchFaces.R;

import java.util.ArrayList;

/*
	ThemeID && Texture
	Watch100:0 - back_theme_100_back
	Watch101:1 - back_theme_101_back
	Watch102:2 - back_theme_102_back
	Watch103:3 - back_theme_103_back
	Watch104:4 - back_theme_104_back
	Watch105:5 - back_theme_105_back
	Watch106:6 - back_theme_106_back
	Watch107:7 - back_theme_107_back
	Watch108:8 - back_theme_108_back
	Watch109:9 - back_theme_109_back
	Watch110:10 - back_theme_110_back
	Watch111:11 - back_theme_111_back
	Watch112:12 - back_theme_112_back
	Watch113:13 - back_theme_113_back
	Watch114:14 - back_theme_114_back
	Watch115:15 - back_theme_115_back
	Watch116:16 - back_theme_116_back
	Watch117:17 - back_theme_117_back
	Watch118:18 - back_theme_118_back
	Watch119:19 - back_theme_119_back
	Watch120:20 - back_theme_120_back
	Watch121:21 - back_theme_121_back
	Watch122:22 - back_theme_122_back
*/

public class ThemeBuilder {

    /**
     * Takes no input and has no branches, so it has no empty or null case of its own: it is a
     * straight run of field assignments and list appends. It returns 23 entries, one per themeID
     * block, each added right after its own fields are set. Resource ids come from the generated R
     * class, so renaming or deleting a drawable named here turns into a compile error rather than
     * a runtime failure.
     */
    public static ArrayList<Theme> build() {

        // The list starts empty and grows with each add. The order of the add calls is what puts
        // the theme with themeID i at index i. A new theme should take the next ID, 23, and be
        // appended after theme22 so that position and ID keep agreeing.
        ArrayList<Theme> themes = new ArrayList<Theme>();

        //Theme 0 - Watch100

        Theme theme0 = new Theme();

        // Theme 0 sets the pattern for themes 0 to 5. Those six share themeType, smoothSeconds,
        // the back_theme_100 sleep textures, every date setting and all eight hand drawables. They
        // differ only in the awake background pair. Each block holds its own copy of these
        // literals, so changing a value here does not change the others.
        theme0.themeID = 0;
        // themeType is 3 and smoothSeconds is true in every one of the 23 blocks, so neither line
        // tells one theme from another in this file.
        theme0.themeType = 3;
        theme0.smoothSeconds = true;
        // Each theme supplies a Rect and a Round variant of its awake background and of its sleep
        // texture. Every pair in this file comes from matching names, for example
        // back_theme_100_back with back_theme_100_round_back. When adding a theme, set all four
        // fields together.
        theme0.backgroundResourceRect = R.drawable.back_theme_100_back;
        theme0.backgroundResourceRound = R.drawable.back_theme_100_round_back;
        theme0.backgroundSleepTexturedRectResource = R.drawable.back_theme_100_sleep_texture;
        theme0.backgroundSleepTexturedRoundResource = R.drawable.back_theme_100_round_sleep_texture;
        // Colours are 32-bit ARGB literals with a leading 0xFF alpha byte. In every block that
        // sets a date, dateColor varies by theme while dateSleepColor is 0xFFFFFFFF.
        theme0.dateColor = 0xFF000000;
        theme0.dateSleepColor = 0xFFFFFFFF;
        // Themes 0 to 5 offset the date along one axis, (0,95). Most other blocks also keep one
        // coordinate at zero. Themes 17 and 18 are the exceptions, at (85,-2).
        // datePositionCentered is true wherever it is set.
        theme0.datePositionX = 0;
        theme0.datePositionY = 95;
        theme0.datePositionCentered = true;
        // dateFontSize is 24 for themes 0 to 11 and 25 for themes 12 to 20. dateFont is the same
        // asset path in every block that sets it, and the weather font reuses that path too.
        theme0.dateFontSize = 24;
        theme0.dateFont = "fonts/roboto.ttf";
        // dateBackgroundSleepResource points at R.drawable.blank in every block that sets it. So
        // do the weather and battery sleep backgrounds further down. No theme here gives these
        // elements their own sleep backdrop.
        theme0.dateBackgroundSleepResource = R.drawable.blank;

        // Each block assigns eight hand drawables. Hours and minutes each get an awake, a shadow
        // and a sleep image. Seconds gets only awake and shadow, because no block in this file
        // assigns a seconds sleep field.
        theme0.hoursHandResource = R.drawable.theme100_hours;
        theme0.minutesHandResource = R.drawable.theme100_minutes;
        theme0.secondsHandResource = R.drawable.theme100_seconds;
        theme0.hoursHandShadowResource = R.drawable.theme100_hours_shadow;
        theme0.minutesHandShadowResource = R.drawable.theme100_minutes_shadow;
        theme0.secondsHandShadowResource = R.drawable.theme100_seconds_shadow;
        theme0.hoursHandSleepResource = R.drawable.theme100_hours_sleep;
        theme0.minutesHandSleepResource = R.drawable.theme100_minutes_sleep;

        // Appended right after its fields are filled, so theme0 sits at index 0.
        themes.add(theme0);

        //Theme 1 - Watch101

        Theme theme1 = new Theme();

        // Same as theme 0 except the awake backgrounds, which move to the 101 pair. The sleep
        // textures stay on back_theme_100, and the hands stay on theme100.
        theme1.themeID = 1;
        theme1.themeType = 3;
        theme1.smoothSeconds = true;
        // Only these two lines differ from theme 0. The ID-to-texture table in the header comment
        // lists just this Rect background for each ID.
        theme1.backgroundResourceRect = R.drawable.back_theme_101_back;
        theme1.backgroundResourceRound = R.drawable.back_theme_101_round_back;
        theme1.backgroundSleepTexturedRectResource = R.drawable.back_theme_100_sleep_texture;
        theme1.backgroundSleepTexturedRoundResource = R.drawable.back_theme_100_round_sleep_texture;
        theme1.dateColor = 0xFF000000;
        theme1.dateSleepColor = 0xFFFFFFFF;
        theme1.datePositionX = 0;
        theme1.datePositionY = 95;
        theme1.datePositionCentered = true;
        theme1.dateFontSize = 24;
        theme1.dateFont = "fonts/roboto.ttf";
        theme1.dateBackgroundSleepResource = R.drawable.blank;

        // The theme100 hand set is reused unchanged, so any edit to those drawables changes themes
        // 0 to 5 together.
        theme1.hoursHandResource = R.drawable.theme100_hours;
        theme1.minutesHandResource = R.drawable.theme100_minutes;
        theme1.secondsHandResource = R.drawable.theme100_seconds;
        theme1.hoursHandShadowResource = R.drawable.theme100_hours_shadow;
        theme1.minutesHandShadowResource = R.drawable.theme100_minutes_shadow;
        theme1.secondsHandShadowResource = R.drawable.theme100_seconds_shadow;
        theme1.hoursHandSleepResource = R.drawable.theme100_hours_sleep;
        theme1.minutesHandSleepResource = R.drawable.theme100_minutes_sleep;

        themes.add(theme1);

        //Theme 2 - Watch102

        Theme theme2 = new Theme();

        // Theme 2 repeats theme 0 with the 102 background pair. The date sits at (0,95) with size
        // 24, like its group.
        theme2.themeID = 2;
        theme2.themeType = 3;
        theme2.smoothSeconds = true;
        theme2.backgroundResourceRect = R.drawable.back_theme_102_back;
        theme2.backgroundResourceRound = R.drawable.back_theme_102_round_back;
        // The sleep textures still come from back_theme_100, so in sleep mode themes 0 to 5 share
        // the same backdrop images.
        theme2.backgroundSleepTexturedRectResource = R.drawable.back_theme_100_sleep_texture;
        theme2.backgroundSleepTexturedRoundResource = R.drawable.back_theme_100_round_sleep_texture;
        theme2.dateColor = 0xFF000000;
        theme2.dateSleepColor = 0xFFFFFFFF;
        theme2.datePositionX = 0;
        theme2.datePositionY = 95;
        theme2.datePositionCentered = true;
        theme2.dateFontSize = 24;
        theme2.dateFont = "fonts/roboto.ttf";
        theme2.dateBackgroundSleepResource = R.drawable.blank;

        theme2.hoursHandResource = R.drawable.theme100_hours;
        theme2.minutesHandResource = R.drawable.theme100_minutes;
        theme2.secondsHandResource = R.drawable.theme100_seconds;
        theme2.hoursHandShadowResource = R.drawable.theme100_hours_shadow;
        theme2.minutesHandShadowResource = R.drawable.theme100_minutes_shadow;
        theme2.secondsHandShadowResource = R.drawable.theme100_seconds_shadow;
        theme2.hoursHandSleepResource = R.drawable.theme100_hours_sleep;
        theme2.minutesHandSleepResource = R.drawable.theme100_minutes_sleep;

        themes.add(theme2);

        //Theme 3 - Watch103

        Theme theme3 = new Theme();

        // Theme 3 repeats theme 0 with the 103 background pair. All other values are identical
        // within the 0 to 5 group.
        theme3.themeID = 3;
        theme3.themeType = 3;
        theme3.smoothSeconds = true;
        theme3.backgroundResourceRect = R.drawable.back_theme_103_back;
        theme3.backgroundResourceRound = R.drawable.back_theme_103_round_back;
        theme3.backgroundSleepTexturedRectResource = R.drawable.back_theme_100_sleep_texture;
        theme3.backgroundSleepTexturedRoundResource = R.drawable.back_theme_100_round_sleep_texture;
        theme3.dateColor = 0xFF000000;
        theme3.dateSleepColor = 0xFFFFFFFF;
        theme3.datePositionX = 0;
        theme3.datePositionY = 95;
        theme3.datePositionCentered = true;
        theme3.dateFontSize = 24;
        theme3.dateFont = "fonts/roboto.ttf";
        theme3.dateBackgroundSleepResource = R.drawable.blank;

        theme3.hoursHandResource = R.drawable.theme100_hours;
        theme3.minutesHandResource = R.drawable.theme100_minutes;
        theme3.secondsHandResource = R.drawable.theme100_seconds;
        theme3.hoursHandShadowResource = R.drawable.theme100_hours_shadow;
        theme3.minutesHandShadowResource = R.drawable.theme100_minutes_shadow;
        theme3.secondsHandShadowResource = R.drawable.theme100_seconds_shadow;
        theme3.hoursHandSleepResource = R.drawable.theme100_hours_sleep;
        theme3.minutesHandSleepResource = R.drawable.theme100_minutes_sleep;

        themes.add(theme3);

        //Theme 4 - Watch104

        Theme theme4 = new Theme();

        // Theme 4 repeats theme 0 with the 104 background pair.
        theme4.themeID = 4;
        theme4.themeType = 3;
        theme4.smoothSeconds = true;
        theme4.backgroundResourceRect = R.drawable.back_theme_104_back;
        theme4.backgroundResourceRound = R.drawable.back_theme_104_round_back;
        theme4.backgroundSleepTexturedRectResource = R.drawable.back_theme_100_sleep_texture;
        theme4.backgroundSleepTexturedRoundResource = R.drawable.back_theme_100_round_sleep_texture;
        theme4.dateColor = 0xFF000000;
        theme4.dateSleepColor = 0xFFFFFFFF;
        theme4.datePositionX = 0;
        theme4.datePositionY = 95;
        theme4.datePositionCentered = true;
        theme4.dateFontSize = 24;
        theme4.dateFont = "fonts/roboto.ttf";
        theme4.dateBackgroundSleepResource = R.drawable.blank;

        theme4.hoursHandResource = R.drawable.theme100_hours;
        theme4.minutesHandResource = R.drawable.theme100_minutes;
        theme4.secondsHandResource = R.drawable.theme100_seconds;
        theme4.hoursHandShadowResource = R.drawable.theme100_hours_shadow;
        theme4.minutesHandShadowResource = R.drawable.theme100_minutes_shadow;
        theme4.secondsHandShadowResource = R.drawable.theme100_seconds_shadow;
        theme4.hoursHandSleepResource = R.drawable.theme100_hours_sleep;
        theme4.minutesHandSleepResource = R.drawable.theme100_minutes_sleep;

        themes.add(theme4);


        //Theme 5 - Watch105

        Theme theme5 = new Theme();

        // Theme 5 is the last of the theme100 group. It differs from theme 0 only in the 105
        // background pair.
        theme5.themeID = 5;
        theme5.themeType = 3;
        theme5.smoothSeconds = true;
        theme5.backgroundResourceRect = R.drawable.back_theme_105_back;
        theme5.backgroundResourceRound = R.drawable.back_theme_105_round_back;
        theme5.backgroundSleepTexturedRectResource = R.drawable.back_theme_100_sleep_texture;
        theme5.backgroundSleepTexturedRoundResource = R.drawable.back_theme_100_round_sleep_texture;
        theme5.dateColor = 0xFF000000;
        theme5.dateSleepColor = 0xFFFFFFFF;
        theme5.datePositionX = 0;
        theme5.datePositionY = 95;
        theme5.datePositionCentered = true;
        theme5.dateFontSize = 24;
        theme5.dateFont = "fonts/roboto.ttf";
        theme5.dateBackgroundSleepResource = R.drawable.blank;

        theme5.hoursHandResource = R.drawable.theme100_hours;
        theme5.minutesHandResource = R.drawable.theme100_minutes;
        theme5.secondsHandResource = R.drawable.theme100_seconds;
        theme5.hoursHandShadowResource = R.drawable.theme100_hours_shadow;
        theme5.minutesHandShadowResource = R.drawable.theme100_minutes_shadow;
        theme5.secondsHandShadowResource = R.drawable.theme100_seconds_shadow;
        theme5.hoursHandSleepResource = R.drawable.theme100_hours_sleep;
        theme5.minutesHandSleepResource = R.drawable.theme100_minutes_sleep;

        themes.add(theme5);

        //Theme 6 - Watch106

        Theme theme6 = new Theme();

        // Theme 6 opens a second group, themes 6 to 11. It has its own back_theme_106 sleep
        // textures and theme106 hands. Its date colour, size and font match theme 0, but the date
        // moves to another axis.
        theme6.themeID = 6;
        theme6.themeType = 3;
        theme6.smoothSeconds = true;
        theme6.backgroundResourceRect = R.drawable.back_theme_106_back;
        theme6.backgroundResourceRound = R.drawable.back_theme_106_round_back;
        theme6.backgroundSleepTexturedRectResource = R.drawable.back_theme_106_sleep_texture;
        theme6.backgroundSleepTexturedRoundResource = R.drawable.back_theme_106_round_sleep_texture;
        theme6.dateColor = 0xFF000000;
        theme6.dateSleepColor = 0xFFFFFFFF;
        // The date offset switches axis compared with themes 0 to 5: here X is 105 and Y is 0,
        // where those themes used X 0 and Y 95.
        theme6.datePositionX = 105;
        theme6.datePositionY = 0;
        theme6.datePositionCentered = true;
        theme6.dateFontSize = 24;
        theme6.dateFont = "fonts/roboto.ttf";
        theme6.dateBackgroundSleepResource = R.drawable.blank;

        // Themes 7 to 11 reuse this theme106 hand set unchanged.
        theme6.hoursHandResource = R.drawable.theme106_hours;
        theme6.minutesHandResource = R.drawable.theme106_minutes;
        theme6.secondsHandResource = R.drawable.theme106_seconds;
        theme6.hoursHandShadowResource = R.drawable.theme106_hours_shadow;
        theme6.minutesHandShadowResource = R.drawable.theme106_minutes_shadow;
        theme6.secondsHandShadowResource = R.drawable.theme106_seconds_shadow;
        theme6.hoursHandSleepResource = R.drawable.theme106_hours_sleep;
        theme6.minutesHandSleepResource = R.drawable.theme106_minutes_sleep;

        themes.add(theme6);

        //Theme 7 - Watch107

        Theme theme7 = new Theme();

        // Theme 7 copies theme 6 except for the 107 background pair. Sleep textures, date settings
        // and hands are all the theme106 ones.
        theme7.themeID = 7;
        theme7.themeType = 3;
        theme7.smoothSeconds = true;
        theme7.backgroundResourceRect = R.drawable.back_theme_107_back;
        theme7.backgroundResourceRound = R.drawable.back_theme_107_round_back;
        // Sleep textures are borrowed from the 106 names, not the 107 ones. Themes 7 to 11 define
        // no sleep artwork under their own numbers.
        theme7.backgroundSleepTexturedRectResource = R.drawable.back_theme_106_sleep_texture;
        theme7.backgroundSleepTexturedRoundResource = R.drawable.back_theme_106_round_sleep_texture;
        theme7.dateColor = 0xFF000000;
        theme7.dateSleepColor = 0xFFFFFFFF;
        theme7.datePositionX = 105;
        theme7.datePositionY = 0;
        theme7.datePositionCentered = true;
        theme7.dateFontSize = 24;
        theme7.dateFont = "fonts/roboto.ttf";
        theme7.dateBackgroundSleepResource = R.drawable.blank;

        theme7.hoursHandResource = R.drawable.theme106_hours;
        theme7.minutesHandResource = R.drawable.theme106_minutes;
        theme7.secondsHandResource = R.drawable.theme106_seconds;
        theme7.hoursHandShadowResource = R.drawable.theme106_hours_shadow;
        theme7.minutesHandShadowResource = R.drawable.theme106_minutes_shadow;
        theme7.secondsHandShadowResource = R.drawable.theme106_seconds_shadow;
        theme7.hoursHandSleepResource = R.drawable.theme106_hours_sleep;
        theme7.minutesHandSleepResource = R.drawable.theme106_minutes_sleep;

        themes.add(theme7);

        //Theme 8 - Watch108

        Theme theme8 = new Theme();

        // Theme 8 copies theme 6 with the 108 background pair.
        theme8.themeID = 8;
        theme8.themeType = 3;
        theme8.smoothSeconds = true;
        theme8.backgroundResourceRect = R.drawable.back_theme_108_back;
        theme8.backgroundResourceRound = R.drawable.back_theme_108_round_back;
        theme8.backgroundSleepTexturedRectResource = R.drawable.back_theme_106_sleep_texture;
        theme8.backgroundSleepTexturedRoundResource = R.drawable.back_theme_106_round_sleep_texture;
        theme8.dateColor = 0xFF000000;
        theme8.dateSleepColor = 0xFFFFFFFF;
        theme8.datePositionX = 105;
        theme8.datePositionY = 0;
        theme8.datePositionCentered = true;
        theme8.dateFontSize = 24;
        theme8.dateFont = "fonts/roboto.ttf";
        theme8.dateBackgroundSleepResource = R.drawable.blank;

        theme8.hoursHandResource = R.drawable.theme106_hours;
        theme8.minutesHandResource = R.drawable.theme106_minutes;
        theme8.secondsHandResource = R.drawable.theme106_seconds;
        theme8.hoursHandShadowResource = R.drawable.theme106_hours_shadow;
        theme8.minutesHandShadowResource = R.drawable.theme106_minutes_shadow;
        theme8.secondsHandShadowResource = R.drawable.theme106_seconds_shadow;
        theme8.hoursHandSleepResource = R.drawable.theme106_hours_sleep;
        theme8.minutesHandSleepResource = R.drawable.theme106_minutes_sleep;

        themes.add(theme8);

        //Theme 9 - Watch109

        Theme theme9 = new Theme();

        // Theme 9 copies theme 6 with the 109 background pair.
        theme9.themeID = 9;
        theme9.themeType = 3;
        theme9.smoothSeconds = true;
        theme9.backgroundResourceRect = R.drawable.back_theme_109_back;
        theme9.backgroundResourceRound = R.drawable.back_theme_109_round_back;
        theme9.backgroundSleepTexturedRectResource = R.drawable.back_theme_106_sleep_texture;
        theme9.backgroundSleepTexturedRoundResource = R.drawable.back_theme_106_round_sleep_texture;
        theme9.dateColor = 0xFF000000;
        theme9.dateSleepColor = 0xFFFFFFFF;
        theme9.datePositionX = 105;
        theme9.datePositionY = 0;
        theme9.datePositionCentered = true;
        theme9.dateFontSize = 24;
        theme9.dateFont = "fonts/roboto.ttf";
        theme9.dateBackgroundSleepResource = R.drawable.blank;

        theme9.hoursHandResource = R.drawable.theme106_hours;
        theme9.minutesHandResource = R.drawable.theme106_minutes;
        theme9.secondsHandResource = R.drawable.theme106_seconds;
        theme9.hoursHandShadowResource = R.drawable.theme106_hours_shadow;
        theme9.minutesHandShadowResource = R.drawable.theme106_minutes_shadow;
        theme9.secondsHandShadowResource = R.drawable.theme106_seconds_shadow;
        theme9.hoursHandSleepResource = R.drawable.theme106_hours_sleep;
        theme9.minutesHandSleepResource = R.drawable.theme106_minutes_sleep;

        themes.add(theme9);

        //Theme 10 - Watch110

        Theme theme10 = new Theme();

        // Theme 10 copies theme 6 with the 110 background pair.
        theme10.themeID = 10;
        theme10.themeType = 3;
        theme10.smoothSeconds = true;
        theme10.backgroundResourceRect = R.drawable.back_theme_110_back;
        theme10.backgroundResourceRound = R.drawable.back_theme_110_round_back;
        theme10.backgroundSleepTexturedRectResource = R.drawable.back_theme_106_sleep_texture;
        theme10.backgroundSleepTexturedRoundResource = R.drawable.back_theme_106_round_sleep_texture;
        theme10.dateColor = 0xFF000000;
        theme10.dateSleepColor = 0xFFFFFFFF;
        theme10.datePositionX = 105;
        theme10.datePositionY = 0;
        theme10.datePositionCentered = true;
        theme10.dateFontSize = 24;
        theme10.dateFont = "fonts/roboto.ttf";
        theme10.dateBackgroundSleepResource = R.drawable.blank;

        theme10.hoursHandResource = R.drawable.theme106_hours;
        theme10.minutesHandResource = R.drawable.theme106_minutes;
        theme10.secondsHandResource = R.drawable.theme106_seconds;
        theme10.hoursHandShadowResource = R.drawable.theme106_hours_shadow;
        theme10.minutesHandShadowResource = R.drawable.theme106_minutes_shadow;
        theme10.secondsHandShadowResource = R.drawable.theme106_seconds_shadow;
        theme10.hoursHandSleepResource = R.drawable.theme106_hours_sleep;
        theme10.minutesHandSleepResource = R.drawable.theme106_minutes_sleep;

        themes.add(theme10);


        //Theme 11 - Watch111

        Theme theme11 = new Theme();

        // Theme 11 closes the theme106 group and differs from theme 6 only in the 111 background
        // pair.
        theme11.themeID = 11;
        theme11.themeType = 3;
        theme11.smoothSeconds = true;
        theme11.backgroundResourceRect = R.drawable.back_theme_111_back;
        theme11.backgroundResourceRound = R.drawable.back_theme_111_round_back;
        theme11.backgroundSleepTexturedRectResource = R.drawable.back_theme_106_sleep_texture;
        theme11.backgroundSleepTexturedRoundResource = R.drawable.back_theme_106_round_sleep_texture;
        theme11.dateColor = 0xFF000000;
        theme11.dateSleepColor = 0xFFFFFFFF;
        theme11.datePositionX = 105;
        theme11.datePositionY = 0;
        theme11.datePositionCentered = true;
        theme11.dateFontSize = 24;
        theme11.dateFont = "fonts/roboto.ttf";
        theme11.dateBackgroundSleepResource = R.drawable.blank;

        theme11.hoursHandResource = R.drawable.theme106_hours;
        theme11.minutesHandResource = R.drawable.theme106_minutes;
        theme11.secondsHandResource = R.drawable.theme106_seconds;
        theme11.hoursHandShadowResource = R.drawable.theme106_hours_shadow;
        theme11.minutesHandShadowResource = R.drawable.theme106_minutes_shadow;
        theme11.secondsHandShadowResource = R.drawable.theme106_seconds_shadow;
        theme11.hoursHandSleepResource = R.drawable.theme106_hours_sleep;
        theme11.minutesHandSleepResource = R.drawable.theme106_minutes_sleep;

        themes.add(theme11);

        //Theme 12 - Watch112

        Theme theme12 = new Theme();

        // Theme 12 is the first with its own hands and the first to assign weather and
        // battery-hand fields. Themes 13, 14, 16, 17 and 18 also assign them. Themes 0 to 11, 15
        // and 19 to 22 never do, so those fields keep whatever Theme sets them to.
        theme12.themeID = 12;
        theme12.themeType = 3;
        theme12.smoothSeconds = true;
        theme12.backgroundResourceRect = R.drawable.back_theme_112_back;
        theme12.backgroundResourceRound = R.drawable.back_theme_112_round_back;
        theme12.backgroundSleepTexturedRectResource = R.drawable.back_theme_112_sleep_texture;
        theme12.backgroundSleepTexturedRoundResource = R.drawable.back_theme_112_round_sleep_texture;
        // 0xFFB87A4B is used both here and as weatherColor below, and theme 13 repeats the same
        // pair. The date font size rises to 25.
        theme12.dateColor = 0xFFB87A4B;
        theme12.dateSleepColor = 0xFFFFFFFF;
        theme12.datePositionX = 0;
        // The date sits at (0,83), a smaller Y offset than the 95 used by themes 0 to 5.
        theme12.datePositionY = 83;
        theme12.datePositionCentered = true;
        theme12.dateFontSize = 25;
        theme12.dateFont = "fonts/roboto.ttf";
        theme12.dateBackgroundSleepResource = R.drawable.blank;

        theme12.hoursHandResource = R.drawable.theme112_hours;
        theme12.minutesHandResource = R.drawable.theme112_minutes;
        theme12.secondsHandResource = R.drawable.theme112_seconds;
        theme12.hoursHandShadowResource = R.drawable.theme112_hours_shadow;
        theme12.minutesHandShadowResource = R.drawable.theme112_minutes_shadow;
        theme12.secondsHandShadowResource = R.drawable.theme112_seconds_shadow;
        theme12.hoursHandSleepResource = R.drawable.theme112_hours_sleep;
        theme12.minutesHandSleepResource = R.drawable.theme112_minutes_sleep;

        // Weather settings follow the same pattern as the date: a font path, a colour, a blank
        // sleep background, a size, an X/Y offset and a centring flag. Set all of them whenever
        // hasWeather is set to true.
        theme12.hasWeather = true;
        theme12.weatherFont = "fonts/roboto.ttf";
        theme12.weatherColor = 0xFFB87A4B;
        theme12.weatherBackgroundSleepResource = R.drawable.blank;
        theme12.weatherFontSize = 24;
        // Weather X is -60 and the battery hand X below is +60, both with Y at 0. The two sit at
        // equal distances on opposite sides along X.
        theme12.weatherPositionX = -60;
        theme12.weatherPositionY = 0;
        theme12.weatherPositionCentered = true;

        // hasBattery and hasBatteryHand are separate flags. Every theme here that sets them uses
        // false and true.
        theme12.hasBattery = false;
        theme12.hasBatteryHand = true;
        // The battery hand has an awake and a sleep drawable, like the clock hands. Both use this
        // theme's own theme112 names.
        theme12.batteryHandResource = R.drawable.theme112_battery;
        theme12.batteryHandSleepResource = R.drawable.theme112_battery_sleep;
        theme12.batteryHandPositionX = 60;
        theme12.batteryHandPositionY = 0;
        // batteryHandEmpty is 330 and batteryHandFull is 30 in all six battery-hand themes. Empty
        // is numerically larger than Full, and the pair is copied unchanged into each block.
        theme12.batteryHandEmpty = 330;
        theme12.batteryHandFull = 30;
        theme12.batteryBackgroundSleepResource = R.drawable.blank;

        themes.add(theme12);

        //Theme 13 - Watch113

        Theme theme13 = new Theme();

        // Theme 13 has its own sleep textures and hands. Its date moves to (60,0) and its weather
        // to (-55,0), so date and weather share the X axis while the battery hand sits on Y.
        theme13.themeID = 13;
        theme13.themeType = 3;
        theme13.smoothSeconds = true;
        theme13.backgroundResourceRect = R.drawable.back_theme_113_back;
        theme13.backgroundResourceRound = R.drawable.back_theme_113_round_back;
        theme13.backgroundSleepTexturedRectResource = R.drawable.back_theme_113_sleep_texture;
        theme13.backgroundSleepTexturedRoundResource = R.drawable.back_theme_113_round_sleep_texture;
        theme13.dateColor = 0xFFB87A4B;
        theme13.dateSleepColor = 0xFFFFFFFF;
        theme13.datePositionX = 60;
        theme13.datePositionY = 0;
        theme13.datePositionCentered = true;
        theme13.dateFontSize = 25;
        theme13.dateFont = "fonts/roboto.ttf";
        theme13.dateBackgroundSleepResource = R.drawable.blank;

        theme13.hoursHandResource = R.drawable.theme113_hours;
        theme13.minutesHandResource = R.drawable.theme113_minutes;
        theme13.secondsHandResource = R.drawable.theme113_seconds;
        theme13.hoursHandShadowResource = R.drawable.theme113_hours_shadow;
        theme13.minutesHandShadowResource = R.drawable.theme113_minutes_shadow;
        theme13.secondsHandShadowResource = R.drawable.theme113_seconds_shadow;
        theme13.hoursHandSleepResource = R.drawable.theme113_hours_sleep;
        theme13.minutesHandSleepResource = R.drawable.theme113_minutes_sleep;

        theme13.hasWeather = true;
        theme13.weatherFont = "fonts/roboto.ttf";
        theme13.weatherColor = 0xFFB87A4B;
        theme13.weatherBackgroundSleepResource = R.drawable.blank;
        theme13.weatherFontSize = 24;
        theme13.weatherPositionX = -55;
        theme13.weatherPositionY = 0;
        theme13.weatherPositionCentered = true;

        theme13.hasBattery = false;
        theme13.hasBatteryHand = true;
        theme13.batteryHandResource = R.drawable.theme113_battery;
        theme13.batteryHandSleepResource = R.drawable.theme113_battery_sleep;
        // Battery hand at (0,65). Compared with theme 12, this moves it from the X axis to the Y
        // axis.
        theme13.batteryHandPositionX = 0;
        theme13.batteryHandPositionY = 65;
        theme13.batteryHandEmpty = 330;
        theme13.batteryHandFull = 30;
        theme13.batteryBackgroundSleepResource = R.drawable.blank;

        themes.add(theme13);

        //Theme 14 - Watch114

        Theme theme14 = new Theme();

        // Theme 14 sets a different dateColor, 0xFFE9AD7D, from its weatherColor, 0xFFFFFFFF. The
        // date and weather colours are independent fields and do not have to match.
        theme14.themeID = 14;
        theme14.themeType = 3;
        theme14.smoothSeconds = true;
        theme14.backgroundResourceRect = R.drawable.back_theme_114_back;
        theme14.backgroundResourceRound = R.drawable.back_theme_114_round_back;
        theme14.backgroundSleepTexturedRectResource = R.drawable.back_theme_114_sleep_texture;
        theme14.backgroundSleepTexturedRoundResource = R.drawable.back_theme_114_round_sleep_texture;
        theme14.dateColor = 0xFFE9AD7D;
        theme14.dateSleepColor = 0xFFFFFFFF;
        // Date at (75,0), on the X axis, while weather and battery both use the Y axis.
        theme14.datePositionX = 75;
        theme14.datePositionY = 0;
        theme14.datePositionCentered = true;
        theme14.dateFontSize = 25;
        theme14.dateFont = "fonts/roboto.ttf";
        theme14.dateBackgroundSleepResource = R.drawable.blank;

        theme14.hoursHandResource = R.drawable.theme114_hours;
        theme14.minutesHandResource = R.drawable.theme114_minutes;
        theme14.secondsHandResource = R.drawable.theme114_seconds;
        theme14.hoursHandShadowResource = R.drawable.theme114_hours_shadow;
        theme14.minutesHandShadowResource = R.drawable.theme114_minutes_shadow;
        theme14.secondsHandShadowResource = R.drawable.theme114_seconds_shadow;
        theme14.hoursHandSleepResource = R.drawable.theme114_hours_sleep;
        theme14.minutesHandSleepResource = R.drawable.theme114_minutes_sleep;

        theme14.hasWeather = true;
        theme14.weatherFont = "fonts/roboto.ttf";
        theme14.weatherColor = 0xFFFFFFFF;
        theme14.weatherBackgroundSleepResource = R.drawable.blank;
        theme14.weatherFontSize = 24;
        // Weather at (0,-69) and battery hand at (0,69) mirror each other across the centre along
        // Y.
        theme14.weatherPositionX = 0;
        theme14.weatherPositionY = -69;
        theme14.weatherPositionCentered = true;

        theme14.hasBattery = false;
        theme14.hasBatteryHand = true;
        theme14.batteryHandResource = R.drawable.theme114_battery;
        theme14.batteryHandSleepResource = R.drawable.theme114_battery_sleep;
        theme14.batteryHandPositionX = 0;
        theme14.batteryHandPositionY = 69;
        theme14.batteryHandEmpty = 330;
        theme14.batteryHandFull = 30;
        theme14.batteryBackgroundSleepResource = R.drawable.blank;

        themes.add(theme14);

        //Theme 15 - Watch115

        Theme theme15 = new Theme();

        // Theme 15 sets only date, background and hand fields, with no weather or battery
        // assignments. Its date X offset of 110 is the largest X value used for the date in this
        // file.
        theme15.themeID = 15;
        theme15.themeType = 3;
        theme15.smoothSeconds = true;
        theme15.backgroundResourceRect = R.drawable.back_theme_115_back;
        theme15.backgroundResourceRound = R.drawable.back_theme_115_round_back;
        theme15.backgroundSleepTexturedRectResource = R.drawable.back_theme_115_sleep_texture;
        theme15.backgroundSleepTexturedRoundResource = R.drawable.back_theme_115_round_sleep_texture;
        // dateColor equals dateSleepColor here, so the date colour does not change between the
        // awake and sleep modes.
        theme15.dateColor = 0xFFFFFFFF;
        theme15.dateSleepColor = 0xFFFFFFFF;
        theme15.datePositionX = 110;
        theme15.datePositionY = 0;
        theme15.datePositionCentered = true;
        theme15.dateFontSize = 25;
        theme15.dateFont = "fonts/roboto.ttf";
        theme15.dateBackgroundSleepResource = R.drawable.blank;

        theme15.hoursHandResource = R.drawable.theme115_hours;
        theme15.minutesHandResource = R.drawable.theme115_minutes;
        theme15.secondsHandResource = R.drawable.theme115_seconds;
        theme15.hoursHandShadowResource = R.drawable.theme115_hours_shadow;
        theme15.minutesHandShadowResource = R.drawable.theme115_minutes_shadow;
        theme15.secondsHandShadowResource = R.drawable.theme115_seconds_shadow;
        theme15.hoursHandSleepResource = R.drawable.theme115_hours_sleep;
        theme15.minutesHandSleepResource = R.drawable.theme115_minutes_sleep;

        themes.add(theme15);

        //Theme 16 - Watch116

        Theme theme16 = new Theme();

        // Theme 16 uses 0xFF602A01 for both date and weather colour. Theme 18 uses the same colour
        // with theme117 artwork.
        theme16.themeID = 16;
        theme16.themeType = 3;
        theme16.smoothSeconds = true;
        theme16.backgroundResourceRect = R.drawable.back_theme_116_back;
        theme16.backgroundResourceRound = R.drawable.back_theme_116_round_back;
        theme16.backgroundSleepTexturedRectResource = R.drawable.back_theme_116_sleep_texture;
        theme16.backgroundSleepTexturedRoundResource = R.drawable.back_theme_116_round_sleep_texture;
        theme16.dateColor = 0xFF602A01;
        theme16.dateSleepColor = 0xFFFFFFFF;
        // Date at (88,0), weather at (-72,0) and battery hand at (0,69): the date and weather
        // share X at different distances, and the battery hand is on Y.
        theme16.datePositionX = 88;
        theme16.datePositionY = 0;
        theme16.datePositionCentered = true;
        theme16.dateFontSize = 25;
        theme16.dateFont = "fonts/roboto.ttf";
        theme16.dateBackgroundSleepResource = R.drawable.blank;

        theme16.hoursHandResource = R.drawable.theme116_hours;
        theme16.minutesHandResource = R.drawable.theme116_minutes;
        theme16.secondsHandResource = R.drawable.theme116_seconds;
        theme16.hoursHandShadowResource = R.drawable.theme116_hours_shadow;
        theme16.minutesHandShadowResource = R.drawable.theme116_minutes_shadow;
        theme16.secondsHandShadowResource = R.drawable.theme116_seconds_shadow;
        theme16.hoursHandSleepResource = R.drawable.theme116_hours_sleep;
        theme16.minutesHandSleepResource = R.drawable.theme116_minutes_sleep;

        theme16.hasWeather = true;
        theme16.weatherFont = "fonts/roboto.ttf";
        theme16.weatherColor = 0xFF602A01;
        theme16.weatherBackgroundSleepResource = R.drawable.blank;
        theme16.weatherFontSize = 24;
        theme16.weatherPositionX = -72;
        theme16.weatherPositionY = 0;
        theme16.weatherPositionCentered = true;

        theme16.hasBattery = false;
        theme16.hasBatteryHand = true;
        theme16.batteryHandResource = R.drawable.theme116_battery;
        theme16.batteryHandSleepResource = R.drawable.theme116_battery_sleep;
        theme16.batteryHandPositionX = 0;
        // The Y offset of 69 matches theme 14's battery hand position.
        theme16.batteryHandPositionY = 69;
        theme16.batteryHandEmpty = 330;
        theme16.batteryHandFull = 30;
        theme16.batteryBackgroundSleepResource = R.drawable.blank;

        themes.add(theme16);

        //Theme 17 - Watch117

        Theme theme17 = new Theme();

        // Theme 17 places its date at (85,-2), the only date offset here with both coordinates
        // nonzero. Theme 18 copies this value.
        theme17.themeID = 17;
        theme17.themeType = 3;
        theme17.smoothSeconds = true;
        theme17.backgroundResourceRect = R.drawable.back_theme_117_back;
        theme17.backgroundResourceRound = R.drawable.back_theme_117_round_back;
        theme17.backgroundSleepTexturedRectResource = R.drawable.back_theme_117_sleep_texture;
        theme17.backgroundSleepTexturedRoundResource = R.drawable.back_theme_117_round_sleep_texture;
        theme17.dateColor = 0xFFFFFFFF;
        theme17.dateSleepColor = 0xFFFFFFFF;
        theme17.datePositionX = 85;
        theme17.datePositionY = -2;
        theme17.datePositionCentered = true;
        theme17.dateFontSize = 25;
        theme17.dateFont = "fonts/roboto.ttf";
        theme17.dateBackgroundSleepResource = R.drawable.blank;

        theme17.hoursHandResource = R.drawable.theme117_hours;
        theme17.minutesHandResource = R.drawable.theme117_minutes;
        theme17.secondsHandResource = R.drawable.theme117_seconds;
        theme17.hoursHandShadowResource = R.drawable.theme117_hours_shadow;
        theme17.minutesHandShadowResource = R.drawable.theme117_minutes_shadow;
        theme17.secondsHandShadowResource = R.drawable.theme117_seconds_shadow;
        theme17.hoursHandSleepResource = R.drawable.theme117_hours_sleep;
        theme17.minutesHandSleepResource = R.drawable.theme117_minutes_sleep;

        theme17.hasWeather = true;
        theme17.weatherFont = "fonts/roboto.ttf";
        theme17.weatherColor = 0xFFFFFFFF;
        theme17.weatherBackgroundSleepResource = R.drawable.blank;
        theme17.weatherFontSize = 24;
        // Weather at (-80,0) and battery hand at (0,80) sit at the same distance from the centre
        // on different axes.
        theme17.weatherPositionX = -80;
        theme17.weatherPositionY = 0;
        theme17.weatherPositionCentered = true;

        theme17.hasBattery = false;
        theme17.hasBatteryHand = true;
        theme17.batteryHandResource = R.drawable.theme117_battery;
        theme17.batteryHandSleepResource = R.drawable.theme117_battery_sleep;
        theme17.batteryHandPositionX = 0;
        theme17.batteryHandPositionY = 80;
        theme17.batteryHandEmpty = 330;
        theme17.batteryHandFull = 30;
        theme17.batteryBackgroundSleepResource = R.drawable.blank;

        themes.add(theme17);

        //Theme 18 - Watch118

        Theme theme18 = new Theme();

        // Theme 18 copies theme 17's sleep textures, hands, battery drawables and all positions.
        // It differs in the 118 background pair and in using 0xFF602A01, theme 16's colour, for
        // the date and the weather.
        theme18.themeID = 18;
        theme18.themeType = 3;
        theme18.smoothSeconds = true;
        theme18.backgroundResourceRect = R.drawable.back_theme_118_back;
        theme18.backgroundResourceRound = R.drawable.back_theme_118_round_back;
        theme18.backgroundSleepTexturedRectResource = R.drawable.back_theme_117_sleep_texture;
        theme18.backgroundSleepTexturedRoundResource = R.drawable.back_theme_117_round_sleep_texture;
        theme18.dateColor = 0xFF602A01;
        theme18.dateSleepColor = 0xFFFFFFFF;
        theme18.datePositionX = 85;
        theme18.datePositionY = -2;
        theme18.datePositionCentered = true;
        theme18.dateFontSize = 25;
        theme18.dateFont = "fonts/roboto.ttf";
        theme18.dateBackgroundSleepResource = R.drawable.blank;

        theme18.hoursHandResource = R.drawable.theme117_hours;
        theme18.minutesHandResource = R.drawable.theme117_minutes;
        theme18.secondsHandResource = R.drawable.theme117_seconds;
        theme18.hoursHandShadowResource = R.drawable.theme117_hours_shadow;
        theme18.minutesHandShadowResource = R.drawable.theme117_minutes_shadow;
        theme18.secondsHandShadowResource = R.drawable.theme117_seconds_shadow;
        theme18.hoursHandSleepResource = R.drawable.theme117_hours_sleep;
        theme18.minutesHandSleepResource = R.drawable.theme117_minutes_sleep;

        theme18.hasWeather = true;
        theme18.weatherFont = "fonts/roboto.ttf";
        theme18.weatherColor = 0xFF602A01;
        theme18.weatherBackgroundSleepResource = R.drawable.blank;
        theme18.weatherFontSize = 24;
        theme18.weatherPositionX = -80;
        theme18.weatherPositionY = 0;
        theme18.weatherPositionCentered = true;

        theme18.hasBattery = false;
        theme18.hasBatteryHand = true;
        // The battery hand drawables are theme 17's, so any change to them affects both themes.
        theme18.batteryHandResource = R.drawable.theme117_battery;
        theme18.batteryHandSleepResource = R.drawable.theme117_battery_sleep;
        theme18.batteryHandPositionX = 0;
        theme18.batteryHandPositionY = 80;
        theme18.batteryHandEmpty = 330;
        theme18.batteryHandFull = 30;
        theme18.batteryBackgroundSleepResource = R.drawable.blank;

        themes.add(theme18);

        //Theme 19 - Watch119

        Theme theme19 = new Theme();

        // Theme 19 has its own sleep textures and hands and no weather or battery fields. Its date
        // sits at (0,110), the largest Y offset for the date in this file.
        theme19.themeID = 19;
        theme19.themeType = 3;
        theme19.smoothSeconds = true;
        theme19.backgroundResourceRect = R.drawable.back_theme_119_back;
        theme19.backgroundResourceRound = R.drawable.back_theme_119_round_back;
        theme19.backgroundSleepTexturedRectResource = R.drawable.back_theme_119_sleep_texture;
        theme19.backgroundSleepTexturedRoundResource = R.drawable.back_theme_119_round_sleep_texture;
        theme19.dateColor = 0xFF000000;
        theme19.dateSleepColor = 0xFFFFFFFF;
        theme19.datePositionX = 0;
        theme19.datePositionY = 110;
        theme19.datePositionCentered = true;
        theme19.dateFontSize = 25;
        theme19.dateFont = "fonts/roboto.ttf";
        theme19.dateBackgroundSleepResource = R.drawable.blank;

        theme19.hoursHandResource = R.drawable.theme119_hours;
        theme19.minutesHandResource = R.drawable.theme119_minutes;
        theme19.secondsHandResource = R.drawable.theme119_seconds;
        theme19.hoursHandShadowResource = R.drawable.theme119_hours_shadow;
        theme19.minutesHandShadowResource = R.drawable.theme119_minutes_shadow;
        theme19.secondsHandShadowResource = R.drawable.theme119_seconds_shadow;
        theme19.hoursHandSleepResource = R.drawable.theme119_hours_sleep;
        theme19.minutesHandSleepResource = R.drawable.theme119_minutes_sleep;

        themes.add(theme19);

        //Theme 20 - Watch120

        Theme theme20 = new Theme();

        // Theme 20 copies theme 19 except for the 120 background pair. It borrows the
        // back_theme_119 sleep textures and theme119 hands.
        theme20.themeID = 20;
        theme20.themeType = 3;
        theme20.smoothSeconds = true;
        theme20.backgroundResourceRect = R.drawable.back_theme_120_back;
        theme20.backgroundResourceRound = R.drawable.back_theme_120_round_back;
        theme20.backgroundSleepTexturedRectResource = R.drawable.back_theme_119_sleep_texture;
        theme20.backgroundSleepTexturedRoundResource = R.drawable.back_theme_119_round_sleep_texture;
        theme20.dateColor = 0xFF000000;
        theme20.dateSleepColor = 0xFFFFFFFF;
        theme20.datePositionX = 0;
        theme20.datePositionY = 110;
        theme20.datePositionCentered = true;
        theme20.dateFontSize = 25;
        theme20.dateFont = "fonts/roboto.ttf";
        theme20.dateBackgroundSleepResource = R.drawable.blank;

        theme20.hoursHandResource = R.drawable.theme119_hours;
        theme20.minutesHandResource = R.drawable.theme119_minutes;
        theme20.secondsHandResource = R.drawable.theme119_seconds;
        theme20.hoursHandShadowResource = R.drawable.theme119_hours_shadow;
        theme20.minutesHandShadowResource = R.drawable.theme119_minutes_shadow;
        theme20.secondsHandShadowResource = R.drawable.theme119_seconds_shadow;
        theme20.hoursHandSleepResource = R.drawable.theme119_hours_sleep;
        theme20.minutesHandSleepResource = R.drawable.theme119_minutes_sleep;

        themes.add(theme20);

        //Theme 21 - Watch121

        Theme theme21 = new Theme();

        // Theme 21 assigns only the background, sleep-texture and hand fields. No date colour,
        // position, font or sleep background is set, so every date field keeps Theme's initial
        // value. Adding a date here means setting the whole group, as the earlier blocks do.
        theme21.themeID = 21;
        theme21.themeType = 3;
        theme21.smoothSeconds = true;
        theme21.backgroundResourceRect = R.drawable.back_theme_121_back;
        theme21.backgroundResourceRound = R.drawable.back_theme_121_round_back;
        theme21.backgroundSleepTexturedRectResource = R.drawable.back_theme_121_sleep_texture;
        theme21.backgroundSleepTexturedRoundResource = R.drawable.back_theme_121_round_sleep_texture;
        // The hand fields follow the backgrounds directly, since this block sets no date fields.
        theme21.hoursHandResource = R.drawable.theme121_hours;
        theme21.minutesHandResource = R.drawable.theme121_minutes;
        theme21.secondsHandResource = R.drawable.theme121_seconds;
        theme21.hoursHandShadowResource = R.drawable.theme121_hours_shadow;
        theme21.minutesHandShadowResource = R.drawable.theme121_minutes_shadow;
        theme21.secondsHandShadowResource = R.drawable.theme121_seconds_shadow;
        theme21.hoursHandSleepResource = R.drawable.theme121_hours_sleep;
        theme21.minutesHandSleepResource = R.drawable.theme121_minutes_sleep;

        themes.add(theme21);

         //Theme 22 - Watch122

        Theme theme22 = new Theme();

        // Theme 22 copies theme 21 except for the 122 background pair. It borrows the
        // back_theme_121 sleep textures and theme121 hands and also leaves every date field
        // unassigned.
        theme22.themeID = 22;
        theme22.themeType = 3;
        theme22.smoothSeconds = true;
        theme22.backgroundResourceRect = R.drawable.back_theme_122_back;
        theme22.backgroundResourceRound = R.drawable.back_theme_122_round_back;
        theme22.backgroundSleepTexturedRectResource = R.drawable.back_theme_121_sleep_texture;
        theme22.backgroundSleepTexturedRoundResource = R.drawable.back_theme_121_round_sleep_texture;
        theme22.hoursHandResource = R.drawable.theme121_hours;
        theme22.minutesHandResource = R.drawable.theme121_minutes;
        theme22.secondsHandResource = R.drawable.theme121_seconds;
        theme22.hoursHandShadowResource = R.drawable.theme121_hours_shadow;
        theme22.minutesHandShadowResource = R.drawable.theme121_minutes_shadow;
        theme22.secondsHandShadowResource = R.drawable.theme121_seconds_shadow;
        theme22.hoursHandSleepResource = R.drawable.theme121_hours_sleep;
        theme22.minutesHandSleepResource = R.drawable.theme121_minutes_sleep;

        // Last append: the list now holds 23 entries, at indices 0 to 22, matching themeIDs 0 to
        // 22.
        themes.add(theme22);

        // Returns the list built in this call. Every call rebuilds it from scratch, so a caller
        // that edits the list or its Theme objects does not affect later calls.
        return themes;

        }

}
