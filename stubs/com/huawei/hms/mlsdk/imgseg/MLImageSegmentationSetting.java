// Stand-in for com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting (Huawei ML Kit, not
// served). The analyzer type picks the labels (see MLImageSegmentationAnalyzer); exact and scene
// are kept but do not change the result.
package com.huawei.hms.mlsdk.imgseg;

public class MLImageSegmentationSetting {

    final int analyzerType;
    final boolean exact;
    final int scene;

    private MLImageSegmentationSetting(int analyzerType, boolean exact, int scene) {
        this.analyzerType = analyzerType;
        this.exact = exact;
        this.scene = scene;
    }

    public static class Factory {
        private int analyzerType;
        private boolean exact = true;
        private int scene;

        public Factory setAnalyzerType(int analyzerType) {
            this.analyzerType = analyzerType;
            return this;
        }

        public Factory setExact(boolean exact) {
            this.exact = exact;
            return this;
        }

        public Factory setScene(int scene) {
            this.scene = scene;
            return this;
        }

        public MLImageSegmentationSetting create() {
            return new MLImageSegmentationSetting(analyzerType, exact, scene);
        }
    }
}
