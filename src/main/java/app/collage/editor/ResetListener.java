package app.collage.editor;

import actions.ActionCallback;

public final class ResetListener implements ActionCallback {
    public final FilterEditorFragment.OwnerHolder owner;

    public ResetListener(FilterEditorFragment.OwnerHolder ownerHolder) {
        this.owner = ownerHolder;
    }

    @Override // app.collage.actions.ActionCallback
    public final void resetState() {
        FilterEditorFragment.OwnerHolder owner = this.owner;
        owner.this$0.showLoading(false);
        owner.this$0.dismissSafely();
    }
}
