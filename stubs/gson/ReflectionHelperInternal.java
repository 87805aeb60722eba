// Stand-in for what Gson's ReflectionHelper keeps private: its record helper.
package gson;

public final class ReflectionHelperInternal {
    public static final RecordHelper RECORD_HELPER = new RecordHelper();
}
