package tasks;

/** Hears that a (segmentation) task failed: the tasks library's failure listener. */
public interface FailureListener extends com.huawei.hmf.tasks.OnFailureListener {
    void onFailure(Exception e);
}
