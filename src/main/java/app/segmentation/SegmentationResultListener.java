package app.segmentation;

import com.huawei.hmf.tasks.OnSuccessListener;

/** Receives the result of a segmentation task (an MLImageSegmentation). */
public interface SegmentationResultListener extends OnSuccessListener<Object> {
}
