/*
 * Converts a set of ints to and from a binary stream, written as a count followed by the values,
 * and a text array in which each value is written directly under the set's tag. Both readers build
 * a new HashSet and never return null.
 */
package Common;

import java.util.HashSet;
import java.util.Set;

public final class IntSet
{
    public static void __write(OputStream os, Set<Integer> v)
    {
        if(v == null)
        {
            // A null set writes count 0, so it reads back as an empty set.
            os.write(0);
        }
        else
        {
            os.write(v.size());
            for(Integer e : v)
            {
                os.write(e);
            }
        }
    }

    public static Set<Integer> __read(IputStream is) throws Exception
    {
        Set<Integer> v = new HashSet<Integer>();
        int n = is.readInt();
        for(int i = 0; i < n; ++i)
        {
            // Adding to a HashSet collapses duplicates; a stream with count 3 and values 3, 3, 5
            // yields {3, 5}.
            v.add(is.readInt());
        }
        return v;
    }

    public static void __textWrite(OputStream os, String tag, Set<Integer> v)
    {
        if(v == null) return;
        os.textArray(tag);
        for(Integer e : v)
        {
            os.textWrite(tag, e);
        }
    }

    public static Set<Integer> __textRead(IputStream is, String tag, int idx)
    {
        Set<Integer> v = new HashSet<Integer>();
        int n = is.textCount(tag);
        for(int i = 0; i < n; ++i)
        {
            // Reads each value by index under the shared tag and skips indexes with no value.
            Integer x = is.textReadInt(tag, i, null);
            if(x != null) v.add(x);
        }
        return v;
    }

    /**
     * Mutable box whose value a callee can set for the caller to read afterwards.
     */
    public static final class Holder
    {
        public Holder() { }
        public Holder(Set<Integer> v) { value = v; }
        public Set<Integer> value;
    }
}
