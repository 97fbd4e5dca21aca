/*
 * Shows a list of Machine objects as name-and-picture rows and highlights the one whose id equals
 * the id given at construction. Each bind fills the holder through setContents and sets a click
 * listener that sends FRAGMENT_COMMAND_SELECT_MACHINE_FILTER with the holder's current machine id
 * to the host. Views are looked up once per holder with findViewById.
 */
package pl.norrora.upform.fragments.adapters;

import android.content.res.ColorStateList;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import pl.norrora.upform.R;
import pl.norrora.upform.entities.Machine;
import pl.norrora.upform.interfaces.FragmentInteractionInterface;
import pl.norrora.upform.storage.AppStatics;
import pl.norrora.upform.utils.GlideImageLoader;
import pl.norrora.upform.utils.ResourceIdGetter;

public class MachineRecyclerViewAdapter extends RecyclerView.Adapter<MachineRecyclerViewAdapter.MachineViewHolder> {

    private final List<Machine> listObjects;
    private final FragmentInteractionInterface interactionListener;
    /**
     * Compared with each machine id in setContents; a value that matches no machine leaves every
     * row unhighlighted.
     */
    private final int idToHighlight;

    public MachineRecyclerViewAdapter(List<Machine> items, FragmentInteractionInterface listener, int toHighlight) {
        listObjects = items;
        interactionListener = listener;
        idToHighlight = toHighlight;
    }

    @NonNull
    @Override
    public MachineViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.element_machine, parent, false);
        return new MachineViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final @NonNull MachineViewHolder holder, int position) {
        Machine listObject = listObjects.get(position);
        holder.setContents(listObject);
        // The listener reads holder.item when clicked, not when bound; setContents has just set
        // item, so both agree until the holder is rebound.
        holder.setOnClickListener(v -> {
            if (null != interactionListener) {
                interactionListener.receiveFragmentCommand(AppStatics.FRAGMENT_COMMAND_SELECT_MACHINE_FILTER, holder.item.id);
            }
        });
    }

    @Override
    public int getItemCount() {
        return listObjects.size();
    }

    public class MachineViewHolder extends RecyclerView.ViewHolder {

        final RelativeLayout rootView;
        final TextView nameDisplay;
        final ImageView picDisplay;
        /**
         * The name's original colors, saved before any highlighting so a reused holder can be
         * reset. Example: a holder shown in the accent color for id 3 and rebound to id 5 returns
         * to these colors.
         */
        final ColorStateList defaultNameColors;
        public Machine item;

        MachineViewHolder(View view) {
            super(view);
            // Clicks are attached to the view with id background, which may not be the whole
            // inflated row.
            rootView = view.findViewById(R.id.background);
            nameDisplay = view.findViewById(R.id.machineNameDisplay);
            picDisplay = view.findViewById(R.id.machinePicDisplay);
            defaultNameColors = nameDisplay.getTextColors();
        }

        void setContents(Machine machine) {
            item = machine;
            nameDisplay.setText(item.trainingMachineName);
            // Both branches set a color because holders are reused, and a color left from an
            // earlier highlight would otherwise remain.
            if (machine.id == idToHighlight) {
                nameDisplay.setTextColor(ContextCompat.getColor(nameDisplay.getContext(), R.color.colorAccent));
            } else {
                nameDisplay.setTextColor(defaultNameColors);
            }
            int machineDisplayResId = ResourceIdGetter.getInstance().getDrawableResourceId(item.trainingMachineResName);
            GlideImageLoader.getInstance().loadResourceIntoView(picDisplay, machineDisplayResId);
        }

        void setOnClickListener(View.OnClickListener listener) {
            rootView.setOnClickListener(listener);
        }

        @NonNull
        @Override
        public String toString() {
            // Appends the currently shown machine name in quotes to the default holder
            // description.
            return super.toString() + " '" + nameDisplay.getText() + "'";
        }
    }
}
