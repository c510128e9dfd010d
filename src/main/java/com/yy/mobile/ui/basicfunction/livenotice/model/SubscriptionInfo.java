package com.yy.mobile.ui.basicfunction.livenotice.model;

import java.io.Serializable;

/**
 * A followed anchor who is live now.
 */
public class SubscriptionInfo implements Serializable {
    /** The anchor's uid. */
    public long liveId;
    public long sid;
    public long ssid;
    public long templateId;
    public String token;
    public String thumb;
    /** Minutes since the live started. */
    public int liveTime;
    /** The certification badge: "1" or "2"; empty or "0" for none. */
    public String anchorAuthV;
    public String stageName;
    public String liveDesc;
    public boolean isLove;
}
