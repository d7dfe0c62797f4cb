package evvetix.shifter;

/**
 * The app's HTTP service module. The overtime table only declares a field of this type.
 */
public class httputils2service {
}
