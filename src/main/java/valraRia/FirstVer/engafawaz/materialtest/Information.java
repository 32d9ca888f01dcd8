/*
 * Pairs an int icon ID with a title string, with no behavior.
 */
package valraRia.FirstVer.engafawaz.materialtest;

public class Information {

    int iconId;
    String title;
}
