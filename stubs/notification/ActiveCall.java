// Stand-in for the geolocator plugin's foreground notification options, written from its callers here.
package notification;

import common.IconResource;

public final class ActiveCall {
    public final String title;
    public final String text;
    public final IconResource icon;
    public final boolean ongoing;
    public final Object color;

    public ActiveCall(String title, String text, IconResource icon, boolean ongoing, Object color) {
        this.title = title;
        this.text = text;
        this.icon = icon;
        this.ongoing = ongoing;
        this.color = color;
    }
}
