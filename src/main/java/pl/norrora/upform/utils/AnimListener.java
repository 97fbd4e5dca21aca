package pl.norrora.upform.utils;

import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener base: callers override only the callbacks they need.
 */
public abstract class AnimListener extends AnimatorListenerAdapter {
}
