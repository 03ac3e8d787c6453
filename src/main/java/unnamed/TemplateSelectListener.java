/*
 * Callback that receives a selected TemplateInfo through onTemplateSelected.
 */
package unnamed;

import com.mivilix.bannermaker.model.TemplateInfo;

public interface TemplateSelectListener {

    void onTemplateSelected(TemplateInfo selectedItem);

}
