/*
 * Data holder for a video response: an error code plus a data block that describes one video and
 * the streams it can be played from.
 */
package com.priraren.health.recommend.api.response;

import java.util.List;

public class VideoResult {

    public int errno;
    public DataBean data;

    public static class DataBean {
        public String duration;
        public int ts;
        public String utoken;
        public int video_source_type;
        public int play_status;
        public String gid;
        /**
         * A list of lists of stream entries, where each inner list is one group of entries.
         */
        public List<List<VideoStreamsBean>> video_streams;
        /**
         * A flat list of stream entries with the same fields as the nested entries above.
         */
        public List<VideoStreamBean> video_stream;

        public static class VideoStreamsBean {
            public int stream_rate;
            public String stream_url;
            public String duration;
            public int stream_type;
            public String stream_vbt;
        }

        public static class VideoStreamBean {
            public int stream_rate;
            public String stream_url;
            public String duration;
            public int stream_type;
            public String stream_vbt;
        }
    }
}
