package app.device;

import app.discovery.DiscoveryManager;
import filter.ServiceFilter;
import java.util.HashMap;
import protocol.ProtocolFailure;
import protocol.ProtocolMessage;
import protocol.ProtocolReader;
import protocol.ProtocolUtil;
import rpc.ProtocolException;
import rpc.ServiceException;
import rpc.ServiceTransport;

/**
 * Dispatches addServiceFilter, removeServiceFilter and refresh. Each call casts handler to
 * DiscoveryManager, so the handler given to the constructor must be one, or the cast throws
 * ClassCastException after the arguments are read.
 */
public final class FilterProcessor<I extends FilterHandler>
        implements ServiceTransport {
    public final FilterHandler handler;

    public FilterProcessor(FilterHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean process(ProtocolReader input, ProtocolReader output) throws ProtocolException {

        ProtocolMessage msg = input.readMessageBegin();
        int seqid = msg.seqid;

        try {
            if (msg.name.equals("addServiceFilter")) {
                AddFilterArgs args = new AddFilterArgs();
                args.read(input);
                input.readMessageEnd();
                
                ((DiscoveryManager) handler).addServiceFilter(args.filter,
                				args.callback);
                /* write out the empty reply */
				output.writeMessageBegin(new ProtocolMessage("addServiceFilter", (byte) 2, seqid));
				output.writeStructBegin();
				
				output.writeFieldStop();
				output.writeStructEnd();
				output.writeMessageEnd();
				output.transport.flush();
                return true;
            }
            if (msg.name.equals("removeServiceFilter")) {
                RemoveFilterArgs args = new RemoveFilterArgs();
                args.read(input);
                input.readMessageEnd();

                HashMap filter = args.filter;
                DiscoveryManager manager = (DiscoveryManager) handler;
                // The check runs after the message is fully read, so the input stays aligned. The
                // exception leaves the method before any reply is written.
                if (filter == null) {
                    throw new IllegalArgumentException("filter cannot be null.");
                }
                // Removal wraps the raw map in a ServiceFilter, while addServiceFilter passes
                // args.filter unchanged.
                manager.removeServiceFilter(new ServiceFilter(filter),
                        args.callback);
                /* write out the empty reply */
				output.writeMessageBegin(new ProtocolMessage("removeServiceFilter", (byte) 2, seqid));
				output.writeStructBegin();
				
				output.writeFieldStop();
				output.writeStructEnd();
				output.writeMessageEnd();
				output.transport.flush();
				return true;
            }
            if (msg.name.equals("refresh")) {
            	RefreshArgs args = new RefreshArgs();
                args.read(input);
                input.readMessageEnd();
                boolean[] _success = new boolean[1];
                boolean result = ((DiscoveryManager) handler).refresh(args.filter,
                        args.callback);
                /* write out the result */
                _success[0] = true;
                output.writeMessageBegin(new ProtocolMessage("refresh", (byte) 2, seqid));
				output.writeStructBegin();
				// The bool result is always written as the success field, false included.
				if (_success[0]) {
					output.writeFieldBegin(RefreshResult.SUCCESS_FIELD_DESC);
					output.writeBool(result);
					output.writeFieldEnd();
				}
				output.writeFieldStop();
				output.writeStructEnd();
				output.writeMessageEnd();
				output.transport.flush();
                return true;
            }
            // For an unknown method the argument struct is skipped whole, then answered with code
            // 1.
            ProtocolUtil.skip(input, (byte) 12);
            input.readMessageEnd();
            ServiceException ex = new ServiceException(1,
                    "Invalid method name: '" + msg.name +
                            '\'');
            output.writeMessageBegin(new ProtocolMessage(msg.name, (byte) 3, msg.seqid));
			ex.write(output);
            
			output.writeMessageEnd();
			output.transport.flush();
            return true;
        } catch (ProtocolFailure pf) {
            /* A malformed message is answered with a protocol error. */
            input.readMessageEnd();
            // The reply uses the request's seqid and code 7, and the false return reports the
            // failure.
            ServiceException ex = new ServiceException(7, pf.getMessage());
            output.writeMessageBegin(new ProtocolMessage(msg.name, (byte) 3, seqid));
			ex.write(output);
            
			output.writeMessageEnd();
			output.transport.flush();
            return false;

        }
    }
}
