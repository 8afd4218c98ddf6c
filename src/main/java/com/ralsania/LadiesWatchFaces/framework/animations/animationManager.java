package com.ralsania.LadiesWatchFaces.framework.animations;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.ralsania.LadiesWatchFaces.framework.events.animationEvents;

import java.util.ArrayList;
import java.util.Random;

/**
 * Class to manages the animations.
 */
public class animationManager implements Animator.AnimatorListener{
	/**
	 * Defaults used only until the constructor replaces them.
	 */
	public float screenWidth = 720;
	public float screenHeight = 1280;
	
    public animationManager(animationEvents listener, float pscreenWidth, float pscreenHeight) {
    	mListener = listener;
    	screenWidth = pscreenWidth;
	    screenHeight = pscreenHeight;
    }
	private LinearInterpolator mLinearInterpolator = new LinearInterpolator();
	private Random mRandom = new Random();

	private animationEvents mListener;
	private ArrayList<ObjectAnimator> mAnimationObjects = new ArrayList<>();
	private ArrayList<Integer> mAnimationTag = new ArrayList<>();
	// The sets started, which keep playing an animator cancelled alone.
	private ArrayList<AnimatorSet> mAnimationSets = new ArrayList<>();
	
	/**
	 * Method to start an animation
	 * @param targetPicto The view to animate
	 * @param result The configuration of the animation (see {@link animationObject})
	 * @param tag The type of the animation (used for the callback {@link animationEvents})
	 */
	public void animate(View targetPicto, animationObject result, int tag){
		if (result != null){
			ArrayList<Animator> animationList = new ArrayList<>();
			
			// A begin value with no end value is set right away without animation; "Setted" is
			// checked before "Change".
			if (result.scaleXSetted()){
				targetPicto.setScaleX(result.scaleXBegin);
			}else if (result.scaleXChange()){
				ObjectAnimator anim = ObjectAnimator.ofFloat(targetPicto, "scaleX", result.scaleXBegin, result.scaleXEnd);
				anim.setInterpolator(getInterpolator(result.scaleXInterpolator));
				anim.setDuration(result.duration);
				
				// With a delay the start value is set now so the view does not show its old value
				// while waiting.
				if (result.scaleXDelay != -1){
					anim.setStartDelay(result.scaleXDelay);
					targetPicto.setScaleX(result.scaleXBegin);
				}
				
				// A repeat count of 0 keeps the animator's default of playing once.
				if(result.scaleXRepeatCount != 0){
					anim.setRepeatCount(result.scaleXRepeatCount);
					anim.setRepeatMode(result.scaleXRepeatMode);
				}
				
				animationList.add(anim);
			}	
			
			if (result.scaleYSetted()){
				targetPicto.setScaleY(result.scaleYBegin);
			}else if (result.scaleYChange()){
				ObjectAnimator anim = ObjectAnimator.ofFloat(targetPicto, "scaleY", result.scaleYBegin, result.scaleYEnd);
				anim.setInterpolator(getInterpolator(result.scaleYInterpolator));
				anim.setDuration(result.duration);
				
				if (result.scaleYDelay != -1){
					anim.setStartDelay(result.scaleYDelay);
					targetPicto.setScaleY(result.scaleYBegin);
				}
				
				if(result.scaleYRepeatCount != 0){
					anim.setRepeatCount(result.scaleYRepeatCount);
					anim.setRepeatMode(result.scaleYRepeatMode);
				}
				
				animationList.add(anim);				
			}

			
			if (result.translationXSetted()){
				targetPicto.setTranslationX(result.translationXBegin);
			}else if (result.translationXChange()){
				ObjectAnimator anim = ObjectAnimator.ofFloat(targetPicto, "translationX", result.translationXBegin, result.translationXEnd);
				anim.setInterpolator(getInterpolator(result.translationXInterpolator));
				anim.setDuration(result.duration);
				
				if (result.translationXDelay != -1){
					anim.setStartDelay(result.translationXDelay);
					targetPicto.setTranslationX(result.translationXBegin);
				}
				
				if(result.translationXRepeatCount != 0){
					anim.setRepeatCount(result.translationXRepeatCount);
					anim.setRepeatMode(result.translationXRepeatMode);
				}
				
				animationList.add(anim);	
			}
			
			if (result.translationYSetted()){
				targetPicto.setTranslationY(result.translationYBegin);
			}else if (result.translationYChange()){
				ObjectAnimator anim = ObjectAnimator.ofFloat(targetPicto, "translationY", result.translationYBegin, result.translationYEnd);
				anim.setInterpolator(getInterpolator(result.translationYInterpolator));
				anim.setDuration(result.duration);
				
				if (result.translationYDelay != -1){
					anim.setStartDelay(result.translationYDelay);
					targetPicto.setTranslationY(result.translationYBegin);
				}
				
				if(result.translationYRepeatCount != 0){
					anim.setRepeatCount(result.translationYRepeatCount);
					anim.setRepeatMode(result.translationYRepeatMode);
				}
				
				animationList.add(anim);	
			}
			
			if (result.rotationSetted()){
				targetPicto.setRotation(result.rotationBegin);
			}else if (result.rotationChange()){
				ObjectAnimator anim = ObjectAnimator.ofFloat(targetPicto, "rotation", result.rotationBegin, result.rotationEnd);
				anim.setInterpolator(getInterpolator(result.rotationInterpolator));
				anim.setDuration(result.duration);
				
				if (result.rotationDelay != -1){
					anim.setStartDelay(result.rotationDelay);
					targetPicto.setRotation(result.rotationBegin);
				}
				
				if(result.rotationRepeatCount != 0){
					anim.setRepeatCount(result.rotationRepeatCount);
					anim.setRepeatMode(result.rotationRepeatMode);
				}
				
				animationList.add(anim);	
			}
			
			if (result.alphaSetted()){
				targetPicto.setAlpha(result.alphaBegin);
			}else if  (result.alphaChange()){
				ObjectAnimator anim = ObjectAnimator.ofFloat(targetPicto, "alpha", result.alphaBegin, result.alphaEnd);
				anim.setInterpolator(getInterpolator(result.alphaInterpolator));
				// Only alpha has its own duration; -1 falls back to the shared duration.
				if (result.alphaDuration != -1){
					anim.setDuration(result.alphaDuration);
				}else{
					anim.setDuration(result.duration);
				}
				
				if (result.alphaDelay != -1){
					anim.setStartDelay(result.alphaDelay);
					targetPicto.setAlpha(result.alphaBegin);
				}
				
				if(result.alphaRepeatCount != 0){
					anim.setRepeatCount(result.alphaRepeatCount);
					anim.setRepeatMode(result.alphaRepeatMode);
				}
				
				animationList.add(anim);	
			}

			// If nothing is animated, no set is started and no end callback ever fires for this
			// tag.
			if (animationList.size() >=1){
				AnimatorSet animatorSet = new AnimatorSet();
				animatorSet.playTogether(animationList);
				// Every animator is tracked, so the end callback waits for the last one of them; the
				// set is kept too, as cancelling it is what stops them all.
				for (Animator animator : animationList)
					registerAnimation((ObjectAnimator) animator, tag);
				// Sets that have ended are dropped as a new one comes.
				for (int n = mAnimationSets.size() - 1; n >= 0; n--)
					if (!mAnimationSets.get(n).isStarted()) mAnimationSets.remove(n);
				mAnimationSets.add(animatorSet);
				animatorSet.start();	
			}
		}
	}
	

	/**
	 * Method to get the interpolator to use, linear when none is given.
	 * @param interpolator The {@link Interpolator}, may be null
	 * @return The given {@link Interpolator} or the linear one
	 */
	private Interpolator getInterpolator(Interpolator interpolator){
		// A null interpolator gives linear timing.
		return (interpolator == null) ? mLinearInterpolator : interpolator;
	}
	
	/**
	 * Method to destroy the object
	 */
	public void destroy(){
		// Animations are cancelled before the lists are nulled; cancelling after would call into
		// null lists.
		cancelAllAnimations();

		mLinearInterpolator = null;
		mRandom = null;
		
		mAnimationObjects.clear();
		mAnimationObjects = null;

		mAnimationTag.clear();
		mAnimationTag = null;
		
		mListener = null;
	}

	/**
	 * Method to cancel all the animations
	 */
	public void cancelAllAnimations(){
		if (mAnimationObjects != null){
			// Listeners are removed before cancel so onAnimationCancel does not change the lists
			// during this loop.
			while (mAnimationObjects.size() > 0){
				ObjectAnimator animationObject = mAnimationObjects.get(0);
				animationObject.removeAllListeners();
				animationObject.cancel();
				((View) animationObject.getTarget()).clearAnimation();
				mAnimationObjects.remove(0);
				// Tags stay index-aligned with animators and must be removed together.
				mAnimationTag.remove(0);
			}
			mAnimationObjects.clear();
			for (AnimatorSet animatorSet : mAnimationSets)
				animatorSet.cancel();
			mAnimationSets.clear();
		}
	}
	
	/**
	 * Method to register the animation of an animated view
	 * @param anim The animator
	 * @param tag The type of the animation (used for the callback {@link animationEvents})
	 */
	public void registerAnimation(ObjectAnimator anim, int tag){
		// The animator and its tag share one index; every add and remove must touch both lists.
		mAnimationObjects.add(anim);
		mAnimationTag.add(tag);
		anim.addListener(this);		
	}
	
	/**
	 * Does nothing.
	 * @param viewId The id of the view
	 * @return Always false
	 */
	public boolean cancelAnimation(int viewId){
		// Always false; the argument is ignored.
		return false;
	}
	
	/**
	 * Method to call when the animation is cancelled for any reason
	 */
	@Override
	public void onAnimationCancel(Animator animation){
		endAnimation(animation);
	}
	
	/**
	 * Method to call when the animation is finished
	 */
	@Override
	public void onAnimationEnd(Animator animation){
		endAnimation(animation);
	}
	
	/**
	 * Always empty
	 */
	@Override
	public void onAnimationRepeat(Animator animation){
	}
	
	/**
	 * Always empty
	 */
	@Override
	public void onAnimationStart(Animator animation){
	}
	
	/**
	 * Method which ends an animation
	 * @param animation The {@link Animator} to stop
	 */
	private void endAnimation(Animator animation){
		// After destroy the list is null and late callbacks do nothing.
		if (mAnimationObjects != null){
			int nbItem = mAnimationObjects.size();
			
			for (int n = 0; n < nbItem ; n++){
				ObjectAnimator animationObject = mAnimationObjects.get(n);
				if (animationObject.equals(animation)){
					// Listeners are removed first so this animator's cancel and end do not report
					// twice.
					animationObject.removeAllListeners();
					((View) animationObject.getTarget()).clearAnimation();
					boolean last = true;
					for (int m = 0; m < nbItem; m++)
						if (m != n && mAnimationObjects.get(m).getTarget() == animationObject.getTarget() && mAnimationTag.get(m).equals(mAnimationTag.get(n)))
							last = false;
					if (mListener != null && last){
						// The tag given to animate is sent back together with the animated view,
						// once its other animators with that tag have ended.
						mListener.onAnimationEnd((View) animationObject.getTarget(), mAnimationTag.get(n));
					}
					mAnimationObjects.remove(n);
					mAnimationTag.remove(n);
					// Returning at once keeps the loop from reading past the item just removed.
					return;
				}
			}
		}
	}

}
