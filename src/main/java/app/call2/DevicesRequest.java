/*
 * Sends the body to the /v1/devices endpoint through the client's authenticated call with the
 * given timeout, then parses the reply as a JSON object, passing the same 65536 value to both
 * steps.
 */
package app.call2;

import callbacks.ValueSupplier;

public final class DevicesRequest implements ValueSupplier {
   public final DirectoryClient api;
   public final byte[] body;
   public final double timeout;

   public DevicesRequest(DirectoryClient api, byte[] body, double timeout) {
      this.api = api;
      this.body = body;
      this.timeout = timeout;
   }

   @Override
   public final Object invoke() {
      DirectoryClient api = this.api;
      byte[] body = this.body;
      double timeout = this.timeout;
      return DirectoryClient.parseJsonObject(65536, api.sendAuthenticated("/v1/devices", body, 65536, timeout));
   }
}
