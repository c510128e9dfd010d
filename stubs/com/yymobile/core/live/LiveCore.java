// Stand-in for the live room, which is not rebuilt: joining a channel starts an Activity intent
// that carries the channel's values, for whatever handles JOIN_CHANNEL.
package com.yymobile.core.live;

import android.content.Context;
import android.content.Intent;

public class LiveCore {
    public static final String JOIN_CHANNEL = "com.yymobile.core.live.JOIN_CHANNEL";

    public static class JoinChannelIntent {
        private final Intent intent = new Intent(JOIN_CHANNEL);

        public static JoinChannelIntent instance(long sid, long ssid) {
            JoinChannelIntent join = new JoinChannelIntent();
            join.intent.putExtra("sid", sid).putExtra("ssid", ssid);
            return join;
        }

        public JoinChannelIntent anchorUid(long anchorUid) {
            intent.putExtra("anchorUid", anchorUid);
            return this;
        }

        public JoinChannelIntent templateId(long templateId) {
            intent.putExtra("templateId", templateId);
            return this;
        }

        public JoinChannelIntent token(String token) {
            intent.putExtra("token", token);
            return this;
        }

        public JoinChannelIntent src(String src) {
            intent.putExtra("src", src);
            return this;
        }

        public JoinChannelIntent build() {
            return this;
        }

        public void joinChannel(Context context) {
            context.startActivity(intent);
        }
    }
}
