package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.model.PosterThumbFull;

import java.util.ArrayList;

/**
 * One tab of the tabbed template list: a category's posters after the blank tile.
 */
public class PosterListFragment extends Fragment {
    public ArrayList<PosterThumbFull> posters;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        posters = getArguments().getParcelableArrayList("data");
        RecyclerView recyclerView = view.findViewById(R.id.rv_list);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, 5, true));
        recyclerView.setAdapter(new RecyclerView.Adapter<PosterHolder>() {
            @Override
            public PosterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new PosterHolder(inflater.inflate(R.layout.item_poster, parent, false));
            }

            @Override
            public void onBindViewHolder(PosterHolder holder, int position) {
                PosterThumbFull poster = posters.get(position);
                holder.name.setVisibility(poster.getPost_id() == 0 ? View.VISIBLE : View.GONE);
                holder.name.setText(poster.getRatio());
                Glide.with(PosterListFragment.this).load(poster.getPost_thumb()).into(holder.thumb);
            }

            @Override
            public int getItemCount() {
                return posters.size();
            }
        });
        return view;
    }
}
