/*
 * Forwards each ProcessingInput either to the node's executor as a ProcessingTask or, when its
 * request was cancelled, closes the input's data. Mode 0 wraps the input with task kind 1, and
 * every other mode uses task kind 0 and logs on cancellation. The node's executor decides the
 * thread the task runs on.
 */
package app.processing;

import functional.ItemConsumer;

import base.Logger2;

public final class ProcessingConsumer implements ItemConsumer {
   public final int mode;
   public final ProcessingNode owner;

   public ProcessingConsumer(ProcessingNode node, int mode) {
      this.mode = mode;
      this.owner = node;
   }

   @Override
   public final void accept(Object value) {
      try {
         int mode = this.mode;
         ProcessingInput input = (ProcessingInput)value;
         switch (mode) {
            case 0:
               // A cancelled request still owns its data, so closing it here releases it without
               // any processing.
               if (input.request.state.cancelled) {
                  input.data.close();
               } else {
                  ProcessingNode owner = this.owner;
                  owner.executor.execute(new ProcessingTask(owner, input, 1));
               }

               return;
            default:
               if (input.request.state.cancelled) {
                  Logger2.log("ProcessingNode");
                  input.data.close();
               } else {
                  ProcessingNode owner = this.owner;
                  owner.executor.execute(new ProcessingTask(owner, input, 0));
               }

               return;
         }
      } catch (Throwable thrown) {
         // Passes on whatever was thrown unchanged, so callers of accept see the original
         // exception type.
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T)thrown;
   }
}
