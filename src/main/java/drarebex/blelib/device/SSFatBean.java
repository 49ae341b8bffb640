package drarebex.blelib.device;

/**
 * Body fat results that a fat scale attaches to a weighing. Broadcast scales send only the weight
 * and the impedance, so their readings carry none.
 */
public class SSFatBean {
}
