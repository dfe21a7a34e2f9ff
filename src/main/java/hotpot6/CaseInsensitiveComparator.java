package hotpot6;

import java.util.Comparator;

/**
 * Orders strings alphabetically without regard to case (the gap-fill word list).
 */
class CaseInsensitiveComparator implements Comparator {

    /**
     * Both arguments must be non-null Strings; anything else throws.
     */
    public int compare(Object o1, Object o2) {
        return ((String) o1).compareToIgnoreCase((String) o2);
    }
}
