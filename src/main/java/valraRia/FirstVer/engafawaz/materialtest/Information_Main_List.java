/*
 * Holds one saved place: name, phone, coordinates, note and ID.
 */
package valraRia.FirstVer.engafawaz.materialtest;

public class Information_Main_List {

    String Location_Name;
    String Phone_Number;
    Double Location_Latitude , Location_Longitude;
    String Note;
    int LocId;
}
