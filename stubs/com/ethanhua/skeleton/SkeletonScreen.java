// Stand-in for the ethanhua Skeleton library (served by no registry): a placeholder shown in place
// of content while it loads.
package com.ethanhua.skeleton;

public interface SkeletonScreen {

    void show();

    void hide();
}
