package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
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
 * A sub-category opens the template list of its id at its ratio; "Custom size" (id 0) asks for a
 * width and a height and opens a blank canvas of that ratio.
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
        recyclerView.setAdapter(new PosterTileAdapter(new ArrayList<>(categories), null, new int[categories.size()]) {
            @Override
            public void onBindViewHolder(PosterHolder holder, int position) {
                SupercategoryList category = categories.get(position);
                holder.name.setVisibility(View.VISIBLE);
                holder.name.setText(category.getCatName());
                Glide.with(CategoryFragment.this).load(category.getCatThumb()).into(holder.thumb);
                holder.itemView.setOnClickListener(v -> openCategory(category));
            }
        });
        return view;
    }

    public void openCategory(SupercategoryList category) {
        if (category.getCatId().equals("0")) {
            askCustomSize();
            return;
        }
        Intent intent = new Intent(getActivity(), BannerListActivityNew.class);
        intent.putExtra("cat_id", Integer.parseInt(category.getCatId()));
        intent.putExtra("ratio", category.getRatio());
        startActivity(intent);
    }

    /**
     * Asks for a width and a height in pixels; OK opens a blank canvas of that ratio, or with an
     * empty or zero field leaves the dialog open.
     */
    public void askCustomSize() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_custom_size, null);
        EditText width = view.findViewById(R.id.et_width);
        EditText height = view.findViewById(R.id.et_height);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle(R.string.custom_size).setView(view)
                .setPositiveButton(android.R.string.ok, null).setNegativeButton(android.R.string.cancel, null).show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            int w = width.length() == 0 ? 0 : Integer.parseInt(width.getText().toString());
            int h = height.length() == 0 ? 0 : Integer.parseInt(height.getText().toString());
            if (w > 0 && h > 0) {
                dialog.dismiss();
                TemplateLauncher.openBlank(getActivity(), new InterstitialAdHelper(getActivity(), null), w + ":" + h);
            }
        });
    }
}
