/*
 * Holds three drawable ids, for the share, directions and note icons, fixed at construction.
 */
package valraRia.FirstVer.engafawaz.materialtest;

public class ChildInfo {

    int ShareIconId;
    int GetDirectionIconId;
    int NoteIconId;

    public ChildInfo() {
        this.ShareIconId = R.drawable.ic_drawer_1;
        this.GetDirectionIconId = R.drawable.ic_drawer_2;
        this.NoteIconId = R.drawable.ic_drawer_3;
    }
}
