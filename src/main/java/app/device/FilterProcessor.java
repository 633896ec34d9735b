/*
 * Serves three filter calls of a Thrift service. Each request's argument struct is read, handed to
 * the handler, which must be a DiscoveryManager, and answered with a REPLY (message type 2)
 * carrying the request's sequence id. Add and remove reply with an empty struct, and refresh
 * replies with its boolean. An unknown name gets an UNKNOWN_METHOD exception, and a malformed
 * request gets a PROTOCOL_ERROR one.
 */
package app.device;

import app.discovery.DiscoveryManager;
import filter.ServiceFilter;
import java.util.HashMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.TException;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TProcessor;

public final class FilterProcessor<I extends FilterHandler>
        implements TProcessor {
    /**
     * Typed as FilterHandler, but every branch casts it to DiscoveryManager, so any other handler
     * fails with ClassCastException after the arguments have been read.
     */
    public final FilterHandler handler;

    public FilterProcessor(FilterHandler handler) {
        this.handler = handler;
    }

    @Override
    public boolean process(TProtocol input, TProtocol output) throws TException {

        // Read before the try so the catch can echo the name and sequence id in its error reply.
        TMessage msg = input.readMessageBegin();
        int seqid = msg.seqid;

        try {
            if (msg.name.equals("addServiceFilter")) {
                AddFilterArgs args = new AddFilterArgs();
                args.read(input);
                // The arguments must be consumed and the message closed before the reply is
                // written, so the input sits at the start of the next message.
                input.readMessageEnd();
                
                ((DiscoveryManager) handler).addServiceFilter(args.filter,
                				args.callback);
                /* write out the empty reply */
				output.writeMessageBegin(new TMessage("addServiceFilter", (byte) 2, seqid));
				output.writeStructBegin(new TStruct());
				
				// No fields are written; the stop marker alone forms the empty result struct a
				// void call returns.
				output.writeFieldStop();
				output.writeStructEnd();
				output.writeMessageEnd();
				output.getTransport().flush();
                return true;
            }
            if (msg.name.equals("removeServiceFilter")) {
                RemoveFilterArgs args = new RemoveFilterArgs();
                args.read(input);
                input.readMessageEnd();

                HashMap filter = args.filter;
                DiscoveryManager manager = (DiscoveryManager) handler;
                // This check runs after readMessageEnd, so the input stays aligned.
                // IllegalArgumentException is not a TProtocolException, so it leaves process
                // without any reply being written.
                if (filter == null) {
                    throw new IllegalArgumentException("filter cannot be null.");
                }
                // Unlike add, removal wraps the raw map in a ServiceFilter before handing it to
                // the manager.
                manager.removeServiceFilter(new ServiceFilter(filter),
                        args.callback);
                /* write out the empty reply */
				output.writeMessageBegin(new TMessage("removeServiceFilter", (byte) 2, seqid));
				output.writeStructBegin(new TStruct());
				
				output.writeFieldStop();
				output.writeStructEnd();
				output.writeMessageEnd();
				output.getTransport().flush();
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
                output.writeMessageBegin(new TMessage("refresh", (byte) 2, seqid));
				output.writeStructBegin(new TStruct());
				// _success[0] is set to true just before this check, so every refresh reply
				// carries the success field; for example, a false result is sent as a field
				// holding false rather than being omitted.
				if (_success[0]) {
					output.writeFieldBegin(RefreshResult.SUCCESS_FIELD_DESC);
					output.writeBool(result);
					output.writeFieldEnd();
				}
				output.writeFieldStop();
				output.writeStructEnd();
				output.writeMessageEnd();
				output.getTransport().flush();
                return true;
            }
            // Type 12 is STRUCT, so the unread argument struct is skipped whole and readMessageEnd
            // can follow. The reply is an EXCEPTION message (type 3) with code 1, UNKNOWN_METHOD,
            // and the method still returns true.
            TProtocolUtil.skip(input, (byte) 12);
            input.readMessageEnd();
            TApplicationException ex = new TApplicationException(1,
                    "Invalid method name: '" + msg.name +
                            '\'');
            output.writeMessageBegin(new TMessage(msg.name, (byte) 3, msg.seqid));
			ex.write(output);
            
			output.writeMessageEnd();
			output.getTransport().flush();
            return true;
        } catch (TProtocolException pf) {
            /* A malformed message is answered with a protocol error. */
            input.readMessageEnd();
            // Code 7 is PROTOCOL_ERROR; unlike the unknown-method path, this one returns false.
            TApplicationException ex = new TApplicationException(7, pf.getMessage());
            output.writeMessageBegin(new TMessage(msg.name, (byte) 3, seqid));
			ex.write(output);
            
			output.writeMessageEnd();
			output.getTransport().flush();
            return false;

        }
    }
}
