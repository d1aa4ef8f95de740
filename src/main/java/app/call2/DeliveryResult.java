package app.call2;

public class DeliveryResult {
}
