/*
 * Mutable holder of barrage display fields; type starts at 0, mode at "1", and both extra strings
 * start empty.
 */
package barrage.live;

public class BarrageModel {

    public int type = 0;
    public String mode="1";
    public String extra="";
    public String extraText = "";

    public CharSequence text;
    public int vip;
    public int position;
    public int color;
    public float textSize;
    public int showTime;
    public String linkUrl;
    public String linkText;
    public String label;
    public int count;
}
