package unnamed;

import com.mivilix.bannermaker.model.StickerCategoryList;

import java.util.ArrayList;

/**
 * Pages a full list into the part already shown, 20 items at a time.
 */
public class StickerDataHolder {
    public ArrayList<StickerCategoryList> allItems = new ArrayList<>();
    public ArrayList<StickerCategoryList> loadedItems = new ArrayList<>();

    public void loadNextPage() {
        int size = loadedItems.size();
        for (int index = size; index < size + 20 && index < allItems.size(); index++) {
            loadedItems.add(allItems.get(index));
        }
    }
}
