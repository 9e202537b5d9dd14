/*
 * Re-declares the HMS task failure callback under this package's type.
 */
package tasks;

/** Hears that a task failed; as the segmentation task's failure listener too. */
public interface FailureListener extends com.huawei.hmf.tasks.OnFailureListener {
    @Override
    void onFailure(Exception e);
}
