package R;

/**
 * Part-name utilities of an OPC package.
 */
public class WL {

    /** The relationships part of a part: "xl/charts/chart1.xml" gives "xl/charts/_rels/chart1.xml.rels"; null for null. */
    public static String GetCorrespondingRelations(String partName) {
        if (partName == null) {
            return null;
        }
        // With no slash, lastIndexOf gives -1: "a.xml" gives "_rels/a.xml.rels".
        int slash = partName.lastIndexOf('/');
        return partName.substring(0, slash + 1) + "_rels/" + partName.substring(slash + 1) + ".rels";
    }
}
