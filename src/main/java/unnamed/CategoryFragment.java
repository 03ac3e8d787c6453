package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.activity.bannerlist.BannerListActivityNew;
import com.mivilix.bannermaker.model.SupercategoryList;

import java.util.ArrayList;

/**
 * One tab of the template screen: the sub-categories of a super-category, "Custom size" first.
 * Every entry opens the template list of its id at its ratio; "Custom size" has id 0 and no ratio.
 */
public class CategoryFragment extends Fragment {
    public ArrayList<SupercategoryList> categories;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        categories = getArguments().getParcelableArrayList("data");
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
                SupercategoryList category = categories.get(position);
                holder.name.setVisibility(View.VISIBLE);
                holder.name.setText(category.getCatName());
                Glide.with(CategoryFragment.this).load(category.getCatThumb()).into(holder.thumb);
                holder.itemView.setOnClickListener(v -> openCategory(category));
            }

            @Override
            public int getItemCount() {
                return categories.size();
            }
        });
        return view;
    }

    public void openCategory(SupercategoryList category) {
        Intent intent = new Intent(getActivity(), BannerListActivityNew.class);
        intent.putExtra("cat_id", Integer.parseInt(category.getCatId()));
        intent.putExtra("ratio", category.getRatio());
        startActivity(intent);
    }
}
