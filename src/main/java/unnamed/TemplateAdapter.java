/*
 * Binds each TemplateInfo to a PosterHolder. The name is hidden, the thumbnail is loaded with
 * Glide, and a tap passes that template to onTemplateClickListener when one is set. The item count
 * follows the list passed in.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivilix.bannermaker.R;
import com.mivilix.bannermaker.model.TemplateInfo;

import java.util.ArrayList;

/**
 * The saved designs as thumbnails; a tap hands the design to the listener.
 */
public class TemplateAdapter extends RecyclerView.Adapter<PosterHolder> {
    public Activity activity;
    public ArrayList<TemplateInfo> templates;
    public String tempType;
    public TemplateSelectListener onTemplateClickListener;

    public TemplateAdapter(Activity activity, ArrayList<TemplateInfo> templates, String tempType) {
        this.activity = activity;
        this.templates = templates;
        this.tempType = tempType;
    }

    @Override
    public PosterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PosterHolder(LayoutInflater.from(activity).inflate(R.layout.item_poster, parent, false));
    }

    @Override
    public void onBindViewHolder(PosterHolder holder, int position) {
        TemplateInfo template = templates.get(position);
        // The name is hidden on every bind because holders are recycled.
        holder.name.setVisibility(View.GONE);
        Glide.with(activity).load(template.getTHUMB_URI()).into(holder.thumb);
        // The lambda captures the template for this position. The listener field is read at click
        // time, so a listener set after binding still receives taps.
        holder.itemView.setOnClickListener(v -> {
            if (onTemplateClickListener != null) {
                onTemplateClickListener.onTemplateSelected(template);
            }
        });
    }

    @Override
    public int getItemCount() {
        return templates.size();
    }
}
