// Stand-in for Tink's HmacParameters.Builder, under the name the key parser uses.
package proxy;

public class Action extends HmacParamsBuilder {
}
