/*
 * Holds the settings for one view animation. For translation X and Y, rotation, scale X and Y, and
 * alpha, it keeps a begin and end value, an interpolator, a start delay, and a repeat mode and
 * count, plus a shared duration and an alpha-only duration. A value of -1 marks a field as unset.
 * Paired predicates tell animationManager how to treat each property: Setted applies the begin
 * value at once, while Change animates from begin to end.
 */
package com.ralsania.LadiesWatchFaces.framework.animations;

import android.view.animation.Interpolator;

/**
 * OBject which contains the informations of an animation.
 */
public class animationObject {
	/**
	 * Because -1 means unset, a real value of -1, such as a shift of -1 px or a turn of -1 degree,
	 * reads as unset.
	 */
	public float translationXBegin = -1;
	public float translationXEnd = -1;
	public Interpolator translationXInterpolator = null;
	public long translationXDelay = -1;
	/**
	 * A repeat count of 0 means no repeat, and the mode is then not applied.
	 */
	public int translationXRepeatMode = 0;
	public int translationXRepeatCount = 0;

	public float translationYBegin = -1;
	public float translationYEnd = -1;
	public Interpolator translationYInterpolator = null;
	public long translationYDelay = -1;
	public int translationYRepeatMode = 0;
	public int translationYRepeatCount = 0;

	public float rotationBegin = -1;
	public float rotationEnd = -1;
	public Interpolator rotationInterpolator = null;
	public long rotationDelay = -1;
	public int rotationRepeatMode = 0;
	public int rotationRepeatCount = 0;

	public float scaleXBegin = -1;
	public float scaleXEnd = -1;
	public Interpolator scaleXInterpolator = null;
	public long scaleXDelay = -1;
	public int scaleXRepeatMode = 0;
	public int scaleXRepeatCount = 0;

	public float scaleYBegin = -1;
	public float scaleYEnd = -1;
	public Interpolator scaleYInterpolator = null;
	public long scaleYDelay = -1;
	public int scaleYRepeatMode = 0;
	public int scaleYRepeatCount = 0;

	public float alphaBegin = -1;
	public float alphaEnd = -1;
	public Interpolator alphaInterpolator = null;
	/**
	 * When this is not -1, alpha uses it instead of the shared duration.
	 */
	public long alphaDuration = -1;
	public long alphaDelay = -1;
	public int alphaRepeatMode = 0;
	public int alphaRepeatCount = 0;
	
	/**
	 * Applies to every animated property, except alpha when alphaDuration is set.
	 */
	public long duration = -1;
	
	public Boolean translationXChange(){
		// For example, begin 0 and end 100 animates. Begin 50 and end 50 returns false here and in
		// Setted, so the property is left untouched.
		return translationXBegin != translationXEnd && translationXBegin != -1 && translationXEnd != -1;
	}
	
	public Boolean translationXSetted(){
		// For example, begin 1 and end -1 makes the property jump to 1. animationManager tests
		// this before Change.
		return translationXBegin != -1 && translationXEnd == -1;
	}
	
	public Boolean translationYChange(){
		return translationYBegin != translationYEnd && translationYBegin != -1 && translationYEnd != -1;
	}
	
	public Boolean translationYSetted(){
		return translationYBegin != -1 && translationYEnd == -1;
	}
	
	public Boolean rotationChange(){
		return rotationBegin != rotationEnd && rotationBegin != -1 && rotationEnd != -1;
	}
	
	public Boolean rotationSetted(){
		return rotationBegin != -1 && rotationEnd == -1;
	}
	
	public Boolean scaleXChange(){
		return scaleXBegin != scaleXEnd && scaleXBegin != -1 && scaleXEnd != -1;
	}
	
	public Boolean scaleXSetted(){
		return scaleXBegin != -1 && scaleXEnd == -1;
	}
	
	public Boolean scaleYChange(){
		return scaleYBegin != scaleYEnd && scaleYBegin != -1 && scaleYEnd != -1;
	}
	
	public Boolean scaleYSetted(){
		return scaleYBegin != -1 && scaleYEnd == -1;		
	}
	
	public Boolean alphaChange(){
		return alphaBegin != alphaEnd && alphaBegin != -1 && alphaEnd != -1;
	}
	
	public Boolean alphaSetted(){
		return alphaBegin != -1 && alphaEnd == -1;
	}
	
}
