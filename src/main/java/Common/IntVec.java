/*
 * Converts a list of ints to and from a binary stream, written as a count followed by the values
 * in list order, and a text array in which each value sits directly under the list's tag. Both
 * readers build a new ArrayList and never return null.
 */
package Common;

import java.util.ArrayList;
import java.util.List;

public final class IntVec
{
    public static void __write(OputStream os, List<Integer> v)
    {
        if(v == null)
        {
            // A null list writes count 0, so it reads back as an empty list.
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

    public static List<Integer> __read(IputStream is) throws Exception
    {
        List<Integer> v = new ArrayList<Integer>();
        int n = is.readInt();
        for(int i = 0; i < n; ++i)
        {
            // Unlike IntSet, order and duplicates are kept: count 3 with values 3, 3, 5 yields [3,
            // 3, 5].
            v.add(is.readInt());
        }
        return v;
    }

    public static void __textWrite(OputStream os, String tag, List<Integer> v)
    {
        if(v == null) return;
        os.textArray(tag);
        for(Integer e : v)
        {
            os.textWrite(tag, e);
        }
    }

    public static List<Integer> __textRead(IputStream is, String tag, int idx)
    {
        List<Integer> v = new ArrayList<Integer>();
        int n = is.textCount(tag);
        for(int i = 0; i < n; ++i)
        {
            // Indexes with no value are skipped, so later values shift down in the result.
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
        public Holder(List<Integer> v) { value = v; }
        public List<Integer> value;
    }
}
