/*
 * Builds the template collage list from a frame list response. Each category that has a total
 * becomes a TemplateData of TemplateFrame entries. Their thumbnail, layer and overlay URLs are
 * assembled from the response's link start and root folder plus the category's folder name. The
 * finished list is stored as JSON under key_Template_Frame in the activity's local cache, then
 * shown. A null response, an error, or a result with no usable categories changes nothing.
 */
package app.callbacks;

import com.pelbevex.libs.resource.api.models.frame.GetFrameListener;
import com.pelbevex.libs.resource.api.models.frame.ListFrameData;
import com.pelbevex.libs.resource.api.models.frame.PhotoFrameResponse;
import com.pelbevex.photo.collage.activities.TemplateCollageActivity;
import com.google.gson.reflect.TypeToken;

import app.resource.PrefsStore;
import model.TemplateData;
import templates.TemplateFrame;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class FrameListListener implements GetFrameListener {
    public final TemplateCollageActivity activity;

    public FrameListListener(TemplateCollageActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onError(String str) {

    }

    @Override
    public final void onSuccess(PhotoFrameResponse photoFrameResponse) {
        if (photoFrameResponse == null) {
            return;
        }
        int defaultPosition = TemplateCollageActivity.DEFAULT_POSITION;
        ArrayList<ListFrameData> listData = photoFrameResponse.getListData();
        ArrayList<TemplateData> templates;
        if (listData != null && listData.size() != 0) {
            int size = listData.size();
            templates = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                ListFrameData data = listData.get(i);
                // Categories without a total are skipped entirely and add no entry to the list.
                if (data.getTotal() == null) {
                    continue;
                }
                String folderUrl = photoFrameResponse.getLinkStart() + photoFrameResponse.getRootFolder() + data.getFolderName() + "/";
                ArrayList frames = new ArrayList<>();
                // Frames are numbered from 1 to total. For example, with folderUrl F, frame 2's
                // thumbnail is F + thumb + "/2.jpg", and its layers and overlay live under F +
                // frame + "/2/".
                for (int index = 1; index <= data.getTotal().intValue(); index++) {
                    String thumbUrl = new StringBuilder(folderUrl).append(data.getThumb()).append("/").append(index)
                            .append(".jpg").toString();
                    String frameUrl = new StringBuilder(folderUrl).append(data.getFrame()).append("/").append(index)
                            .append("/").toString();
                    ArrayList layers = new ArrayList<>();
                    int layer = 1;
                    while (true) {
                        // The data string holds a comma separated layer count per frame
                        String counts = data.getData();
                        int layerCount = 0;
                        try {
                            List parts = Arrays.asList((String[]) new kotlin.text.Regex(",").split(counts, 0).toArray(new String[0]));
                            // The layer count for a frame is the entry at position index-1 in the
                            // comma list. A missing entry or a non-number leaves the count at 0,
                            // so that frame gets no layers. For example, data "3,2" gives frame 1
                            // three layers (pre1.png to pre3.png) and frame 2 two layers.
                            layerCount = Integer.parseInt((String) new ArrayList(parts).get(index - 1));
                        } catch (Exception e) {}
                        if (layer > layerCount) {
                            break;
                        }
                        layers.add(new StringBuilder(frameUrl).append(data.getPre()).append(layer)
                                .append(".png").toString());
                        layer++;
                    }
                    ArrayList overlays = new ArrayList<>();
                    // Every frame gets exactly one overlay: the pre value followed by frame.png,
                    // inside that frame's folder.
                    overlays.add(new StringBuilder(frameUrl).append(data.getPre()).append("frame.png")
                            .toString());
                    frames.add(new TemplateFrame(thumbUrl, layers, overlays));
                }
                data.getThumb();
                data.getFrame();
                data.getPre();
                data.getFolderName();
                data.getNameVi();
                String nameEn = data.getNameEn();
                // Only the English name is used as the category label.
                templates.add(new TemplateData(nameEn, frames));
            }
        } else {
            templates = new ArrayList<>();
        }
        // An empty result leaves both the cache and the screen unchanged.
        if (templates.size() == 0) {
            return;
        }
        PrefsStore prefsStore = activity.localCache;
        Type type = TypeToken.getParameterized(List.class, TemplateData.class).getType();
        prefsStore.put("key_Template_Frame", new com.google.gson.Gson().toJson(templates, type));
        activity.showTemplates(templates);
    }
}
