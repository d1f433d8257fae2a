/*
 * Shows a station's particle categories as an expandable tree and lets the user pick particle
 * types, keeping the picks in a map owned by the host activity. On creation it asks
 * FilterPresenter for realtime or forecast categories, depending on the mode argument. The result
 * comes back through showParticles, either before or after the view exists, and both paths lead to
 * showData. showData builds the nodes, opens them all and sets a click listener that updates both
 * the File beans and the host's map. Forecast mode keeps one selected type at a time, while
 * realtime mode allows many.
 */
package com.quameza.filter;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quameza.BaseView;
import com.quameza.R;
import com.quameza.filter.bean.Dir;
import com.quameza.filter.bean.File;
import com.quameza.filter.viewbinder.DirectoryNodeBinder;
import com.quameza.filter.viewbinder.FileNodeBinder;
import com.quameza.model.ParticleCategory;
import com.quameza.model.ParticleType;
import com.quameza.model.Station;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import tellh.com.recyclertreeview_lib.TreeNode;
import tellh.com.recyclertreeview_lib.TreeViewAdapter;

public class FilterFragment extends BaseView implements FilterContract.View {

    /**
     * Bundle keys written by newInstance and read in onCreate; any mode value other than FORECAST
     * is handled as realtime.
     */
    private static final String STATION = "station";
    private static final String MODE = "mode";
    public static final String REALTIME = "realtime";
    public static final String FORECAST = "forecast";

    private OnFragmentInteractionListener mListener;

    private String selectedStation;
    private String mode;

    private RecyclerView rv;
    private List<TreeNode> nodes;

    private List<ParticleCategory> particleCategories;
    private FilterPresenter filterPresenter;
    private FloatingActionButton fab;
    private TreeViewAdapter adapter;
    /**
     * Set once onCreateView has inflated the layout, so showParticles knows whether rv exists to
     * render into.
     */
    private boolean viewCreated;

    public FilterFragment() {
        // Required empty public constructor
    }

    public static FilterFragment newInstance(String mode, Station station) {
        FilterFragment fragment = new FilterFragment();
        Bundle args = new Bundle();
        args.putString(MODE, mode);
        // Without a station no STATION argument is stored, so selectedStation stays null,
        // getParticleTree sends no request and the tree stays empty.
        if (station != null) {
            args.putString(STATION, station.getStationCode());
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before getParticleTree below, and the request starts before any
        // view exists, which is why results are first stored in particleCategories.
        filterPresenter = new FilterPresenter(this);

        if (getArguments() != null) {
            mode = getArguments().getString(MODE);

            if (getArguments().getString(STATION) != null) {
                selectedStation = getArguments().getString(STATION);
            }
        }

        getParticleTree(selectedStation);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter, container, false);
        rv = view.findViewById(R.id.rv);
        setUpFab(view);

        // Data that arrived before inflation was only stored by showParticles, so it is rendered
        // here.
        if (particleCategories != null) {
            showData();
        }

        viewCreated = true;
        return view;
    }

    private void setUpFab(View layout) {
        fab = layout.findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onDetach clears the host, so a click after detaching does nothing.
                if (mListener != null) {
                    mListener.showSelectedParticles();
                }
            }
        });
    }

    /**
     * Chooses the forecast or realtime endpoint from mode; a null station code sends no request.
     */
    public void getParticleTree(String stationCode) {
        if (stationCode != null) {
            if (mode.equals(FORECAST)) {
                filterPresenter.getForecastParticles(stationCode);
            } else {
                filterPresenter.getParticles(stationCode);
            }
        }
    }

    @Override
    public void showParticles(List<ParticleCategory> particleCategories) {
        this.particleCategories = particleCategories;
        if (viewCreated) {
            showData();
        }
    }

    /**
     * Builds a new node list and a new adapter from the stored categories on every call.
     */
    private void showData() {
        nodes = new ArrayList<>();

        for (ParticleCategory particleCategory : particleCategories) {
            TreeNode<Dir> dirNode = createParticleCategory(particleCategory);
            nodes.add(dirNode);
        }

        expandAll(nodes);

        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TreeViewAdapter(nodes, Arrays.asList(new FileNodeBinder(), new DirectoryNodeBinder()));

        adapter.ifCollapseChildWhileCollapseParent(true);

        adapter.setOnTreeNodeListener(new TreeViewAdapter.OnTreeNodeListener() {

            @Override
            public boolean onClick(TreeNode node, RecyclerView.ViewHolder viewHolder) {
                // For a category row, the arrow is rotated here using the opposite of the node's
                // current expand state.
                if (!(node.getContent() instanceof File)) {
                    onToggle(!node.isExpand(), viewHolder);
                } else {
                    FileNodeBinder.ViewHolder fileViewHolder = (FileNodeBinder.ViewHolder) viewHolder;
                    File file = (File) node.getContent();
                    // A selected type is deselected in either mode: its check turns light gray and
                    // its code is removed from the host's map.
                    if (file.isSelected()) {
                        fileViewHolder.ivCheck.setColorFilter(Color.LTGRAY);
                        file.setSelected(false);

                        if (mListener != null && mListener.getSelectedParticles() != null) {
                            mListener.getSelectedParticles().remove(file.getParticleType().getParticleTypeCode());
                        }
                    } else if (mode.equals(FORECAST)) {
                        if (mListener != null && mListener.getSelectedParticles() != null) {
                            mListener.getSelectedParticles().clear();
                            mListener.getSelectedParticles().put(file.getParticleType().getParticleTypeCode(), file.getParticleType());
                            updateTreeView(nodes);
                            adapter.refresh(nodes);
                        }
                    } else {
                        fileViewHolder.ivCheck.setColorFilter(Color.RED);
                        file.setSelected(true);

                        if (mListener != null && mListener.getSelectedParticles() != null) {
                            mListener.getSelectedParticles().put(file.getParticleType().getParticleTypeCode(), file.getParticleType());
                        }
                    }
                }
                return false;
            }

            @Override
            public void onToggle(boolean isExpand, RecyclerView.ViewHolder viewHolder) {
                DirectoryNodeBinder.ViewHolder dirViewHolder = (DirectoryNodeBinder.ViewHolder) viewHolder;
                ImageView ivArrow = dirViewHolder.getIvArrow();
                // The rotation is relative, +90 when opening and -90 when closing, which matches
                // the absolute 0 or 90 degrees that DirectoryNodeBinder sets on bind.
                int rotateDegree = isExpand ? 90 : -90;
                ivArrow.animate().rotationBy(rotateDegree).start();

            }
        });
        rv.setAdapter(adapter);
        hideWaitingDialog();
    }

    /**
     * Toggles each non-leaf node once and recurses into its children; it runs on nodes that
     * showData has just built, and each call flips every category node's state once.
     */
    private void expandAll(List<TreeNode> treeNode) {
        for (int i = 0; i < treeNode.size(); i++) {
            TreeNode node = treeNode.get(i);
            if (!node.isLeaf()) {
                node.toggle();
                expandAll(node.getChildList());
            }
        }
    }

    /**
     * Turns a category into a Dir node recursively: its particle types become File leaves first,
     * then its subcategories become nested Dir nodes, so types are listed above subcategories.
     * Null lists are skipped.
     */
    private TreeNode<Dir> createParticleCategory(ParticleCategory particleCategory) {
        TreeNode<Dir> treeNode = new TreeNode<>(new Dir(particleCategory));

        if (particleCategory.getParticleTypes() != null) {
            for (ParticleType particleType : particleCategory.getParticleTypes()) {
                treeNode.addChild(createParticleType(particleType));
            }
        }

        if (particleCategory.getParticleCategories() != null) {
            for (ParticleCategory childCategory : particleCategory.getParticleCategories()) {
                treeNode.addChild(createParticleCategory(childCategory));
            }
        }
        return treeNode;
    }

    private TreeNode<File> createParticleType(ParticleType particleType) {
        return new TreeNode<>(new File(particleType));
    }

    /**
     * Sets each File's selected flag to whether its particle type code is a key in the host's map,
     * and only descends into non-File nodes. Does nothing when there is no host or no map.
     */
    private void updateTreeView(List<TreeNode> nodes) {
        if (mListener != null && mListener.getSelectedParticles() != null) {
            for (TreeNode node : nodes) {
                if (node.getContent() instanceof File) {
                    if (mListener.getSelectedParticles().keySet().contains(((File)node.getContent()).getParticleType().getParticleTypeCode())) {
                        ((File)node.getContent()).setSelected(true);
                    } else {
                        ((File)node.getContent()).setSelected(false);
                    }
                } else {
                    updateTreeView(node.getChildList());
                }
            }
        }
    }

    /**
     * Pushes selection changes that the host made to its map into the visible tree; before
     * showData has run there are no nodes and nothing happens.
     */
    public void refreshView() {
        if (nodes != null) {
            updateTreeView(nodes);
            adapter.refresh(nodes);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement the listener; attaching to any other context fails
        // immediately.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Implemented by the host activity, which owns the selection map keyed by particle type code;
     * the fragment edits this map in place.
     */
    public interface OnFragmentInteractionListener {
        Map<String, ParticleType> getSelectedParticles();
        void showSelectedParticles();
    }
}
