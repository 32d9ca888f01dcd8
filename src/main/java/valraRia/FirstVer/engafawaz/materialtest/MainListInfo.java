/*
 * Holds a place name and phone number as plain package-visible fields.
 */
package valraRia.FirstVer.engafawaz.materialtest;

public class MainListInfo
{

    String LocationName;
    String PhoneNo;
}
