/*
 * Orders SpecializationItem objects by name with String.compareTo, which is case-sensitive, so
 * "Zoology" sorts before "cardiology".
 */
package app.consultation.dialogs;

import java.util.Comparator;

public class SpecializationComparator implements Comparator
{
    @Override
    public int compare(Object o1, Object o2)
    {
        // Passing anything other than a SpecializationItem throws ClassCastException.
        SpecializationDialog.SpecializationItem si1 = (SpecializationDialog.SpecializationItem)o1;
        SpecializationDialog.SpecializationItem si2 = (SpecializationDialog.SpecializationItem)o2;
        return si1.name.compareTo(si2.name);
    }

    public SpecializationComparator(SpecializationDialog.SpecializationAdapter adapter)
    {
    }
}
