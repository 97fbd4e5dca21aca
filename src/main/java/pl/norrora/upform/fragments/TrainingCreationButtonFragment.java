/*
 * Shows a small create button that, when tapped, pulses up to 1.1 scale and back while tinting the
 * larger surrounding layout's background from the primary to the accent colour. Only after the
 * pulse finishes does it ask the host activity to open the training creator. The host is captured
 * in onAttach through FragmentInteractionInterface and cleared in onDetach. The delayed callback
 * checks for that null, so a tap followed by detachment sends no command.
 */
package pl.norrora.upform.fragments;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import pl.norrora.upform.R;
import pl.norrora.upform.interfaces.FragmentInteractionInterface;
import pl.norrora.upform.storage.AppStatics;
import pl.norrora.upform.utils.AnimListener;

public class TrainingCreationButtonFragment extends Fragment
{
    @BindView(R.id.big_layout)
    LinearLayout bigButton;
    @BindView(R.id.create)
    LinearLayout smallButton;

    /**
     * Host activity callback, set in onAttach and nulled in onDetach, so it can be null while the
     * click animation is still running.
     */
    private FragmentInteractionInterface interactionInterface;

    public static TrainingCreationButtonFragment newInstance()
    {
        return new TrainingCreationButtonFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_training_creation_button, container, false);
        ButterKnife.bind(this, view);

        // Both animations start together: 200 ms up plus 200 ms back makes 400 ms, matching the
        // colour animator, so the tint reaches full accent just as onCreateClicked fires.
        smallButton.setOnClickListener((View view1) ->
        {
            // Skips the whole effect when the fragment has no context, meaning it is not attached
            // to a host.
            if(getContext() != null)
            {
                smallButton.animate().scaleY(1.1f).scaleX(1.1f).setDuration(200).setListener(new AnimListener()
                {
                    @Override
                    public void onAnimationEnd(Animator animation)
                    {
                        super.onAnimationEnd(animation);
                        // Chained from the end of the first phase so the shrink begins only once
                        // the grow finishes; translationZ is also returned to 0 here.
                        smallButton.animate().scaleY(1.0f).scaleX(1.0f).translationZ(0.0f).setDuration(200).setListener(new AnimListener()
                        {
                            @Override
                            public void onAnimationEnd(Animator animation)
                            {
                                super.onAnimationEnd(animation);
                                onCreateClicked();
                            }
                        }).start();
                    }
                }).start();

                ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                animator.setDuration(400);
                // Each frame blends colorPrimary into colorAccent by the animated fraction (0.0
                // gives primary, 0.5 an even mix, 1.0 accent) and applies it over the background
                // drawable with SRC_ATOP; nothing resets it, so the tint stays at accent after the
                // run.
                animator.addUpdateListener((ValueAnimator animation) ->
                        bigButton.getBackground().setColorFilter(ColorUtils.blendARGB(ContextCompat.getColor(bigButton.getContext(), R.color.colorPrimary),
                                ContextCompat.getColor(bigButton.getContext(), R.color.colorAccent),
                                (float)animation.getAnimatedValue()),
                                PorterDuff.Mode.SRC_ATOP));
                animator.start();
            }
        });

        return view;
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);

        if (context instanceof FragmentInteractionInterface)
        {
            interactionInterface = (FragmentInteractionInterface) context;
        }
        else
        {
            // Fails at attach time, before any command could be sent to a host that cannot receive
            // it.
            throw new RuntimeException(context.toString() + " must implement FragmentInteractionInterface");
        }
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        interactionInterface = null;
    }

    private void onCreateClicked()
    {
        // Guards against the fragment having been detached during the 400 ms animation; the second
        // argument, which carries a training id elsewhere, is 0 for this command.
        if(interactionInterface != null)
            interactionInterface.receiveFragmentCommand(AppStatics.FRAGMENT_COMMAND_START_TRAINING_CREATOR, 0);
    }
}
