/*
 * Shows every machine from AppDataStore in a grid RecyclerView so the user can pick the machine
 * filter. onCreateView sets a GridLayoutManager with MACHINE_LIST_COLUMN_COUNT columns. It also
 * sets an adapter built from the machine list, the host interface and the current machine filter
 * from AppState. The interface is set in onAttach and cleared in onDetach; because onAttach runs
 * before onCreateView, the adapter receives the assigned interface.
 */
package pl.norrora.upform.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Objects;

import pl.norrora.upform.R;
import pl.norrora.upform.fragments.adapters.MachineRecyclerViewAdapter;
import pl.norrora.upform.interfaces.FragmentInteractionInterface;
import pl.norrora.upform.storage.AppDataStore;
import pl.norrora.upform.storage.AppState;
import pl.norrora.upform.storage.AppStatics;

public class MachineListFragment extends Fragment {

    private FragmentInteractionInterface interactionInterface;

    @BindView(R.id.backArrow)
    AppCompatImageView backArrow;

    public MachineListFragment() {
    }

    public static MachineListFragment newInstance() {
        return new MachineListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_machine_list, container, false);
        ButterKnife.bind(this, v);

        backArrow.setOnClickListener(view1 ->
                Objects.requireNonNull(getActivity()).onBackPressed());

        // The grid is set up only when machineRecycler is found and is a RecyclerView. A missing
        // id gives null, which fails the instanceof check and leaves the list without an adapter.
        if (v.findViewById(R.id.machineRecycler) instanceof RecyclerView) {
            Context context = v.getContext();
            RecyclerView recyclerView = v.findViewById(R.id.machineRecycler);
            recyclerView.setLayoutManager(new GridLayoutManager(context, AppStatics.MACHINE_LIST_COLUMN_COUNT));
            recyclerView.setAdapter(createRecyclerAdapter());
        }

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof FragmentInteractionInterface) {
            interactionInterface = (FragmentInteractionInterface) context;
        } else {
            // Throws right away when the host cannot receive commands, because the adapter is
            // handed this interface.
            throw new RuntimeException(context.toString()
                    + " must implement FragmentInteractionInterface");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        interactionInterface = null;
    }

    private MachineRecyclerViewAdapter createRecyclerAdapter() {
        // The current machine filter is read once here, so the adapter reflects the selection as
        // it was when the view was created.
        return new MachineRecyclerViewAdapter(
                AppDataStore.getInstance().getMachineList(),
                interactionInterface,
                AppState.getInstance().getCurrentFilters().machineFilter);
    }
}
