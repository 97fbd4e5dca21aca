/*
 * Builds a list of tappable filter entries inside a LinearLayout from two parallel arrays of
 * labels and values. One entry can be highlighted in the accent colour. A tap on an entry is
 * reported to the FragmentInteractionInterface as the given command name plus that entry's value.
 * If the arrays differ in length, nothing is built and an error is logged instead.
 */
package pl.norrora.upform.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import pl.norrora.upform.R;
import pl.norrora.upform.UpformApplication;
import pl.norrora.upform.interfaces.FragmentInteractionInterface;

public class ButtonListFiller {

    public static void fillButtonViewList(@NonNull Context context,
                                          @NonNull FragmentInteractionInterface fragmentInteractionInterface,
                                          @NonNull String commandName,
                                          @NonNull LinearLayout linearLayout,
                                          @NonNull String[] texts,
                                          @NonNull int[] values,
                                          int selectedPosition) {
        // Entry i shows texts[i] and sends values[i], so a length mismatch leaves the layout
        // untouched rather than pairing labels with the wrong values.
        if (texts.length == values.length) {
            // Clearing first lets callers rebuild the list without piling up duplicate entries.
            linearLayout.removeAllViews();

            for (int i = 0; i < texts.length; i++) {
                // The parent is passed only so layout params resolve; attachToRoot is false
                // because the view is added explicitly at the end of each pass.
                View view = LayoutInflater
                        .from(context)
                        .inflate(R.layout.element_filter,
                                linearLayout,
                                false);

                // The lambda needs an effectively final copy of i; each listener captures its own
                // position.
                final int position = i;
                View filterBackground = view.findViewById(R.id.filter_background);
                filterBackground.setOnClickListener(v -> fragmentInteractionInterface.receiveFragmentCommand(commandName, values[position]));

                TextView textView = view.findViewById(R.id.filter_value);
                textView.setText(texts[i]);
                // A selectedPosition outside 0..length-1, e.g. -1, highlights no entry.
                if (i == selectedPosition) {
                    textView.setTextColor(ContextCompat.getColor(textView.getContext(), R.color.colorAccent));
                }

                linearLayout.addView(view);
            }
        } else {
            UpformApplication.getInstance().logEvent(Log.ERROR, ButtonListFiller.class.getSimpleName(),
                    UpformApplication.getInstance().getString(R.string.error_element_count_mismatch), null);
        }
    }
}
