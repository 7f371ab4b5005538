/*
 * Empty activity; everything comes from CwaActivity.
 */
package tom.pkzsg.src;

import javax.microedition.lcdui.CwaActivity;

public class zhensanguoActivity extends CwaActivity 
{
}
