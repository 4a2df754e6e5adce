/*
 * Base settings for a media pick: a callback for the chosen items or a cancel, and how many items
 * may be selected.
 */
package com.taltatia.common.media;

import java.util.List;

public class BaseChooseOptions {

    Result result;
    int amount = 1;//多选的数量

    public interface Result {
        void resultPaths(List<MedialModel> list);

        void cancel();
    }

}
