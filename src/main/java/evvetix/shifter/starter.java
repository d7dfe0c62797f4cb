package evvetix.shifter;

/**
 * The app's starter service module. The overtime table only declares a field of this type.
 */
public class starter {
}
