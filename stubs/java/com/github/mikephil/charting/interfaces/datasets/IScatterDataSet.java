// Stand-in for MPAndroidChart (not served by any registry): a scatter data set as the scatter drawing and shape renderers read it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.renderer.scatter.IShapeRenderer;

public interface IScatterDataSet extends IDataSet<Entry> {

    float getScatterShapeSize();

    IShapeRenderer getShapeRenderer();
}
