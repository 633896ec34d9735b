/*
 * Defines a four-event listener for service discovery together with both Thrift ends of it. A
 * processor decodes incoming event messages and calls a ServiceEventListener, and a client encodes
 * the same events onto a protocol. Only discoveryComplete is a round trip: the processor answers
 * it with an empty reply, and the client waits for and checks that reply. serviceAdded,
 * serviceRemoved and searchComplete travel with no response on either side. The args classes hold
 * the field ids and wire types both ends share.
 */
package app.device;

import java.io.Serializable;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.TException;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TProcessor;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;


/** Service added, service removed, search complete and discovery complete events, with their processor and client. */
public final class ServiceEvents {
	public interface ServiceEventListener {
		void serviceRemoved(app.device.DeviceInfo service,
				app.device.ServiceInfo endpoint, java.lang.String name) throws TException;
		void discoveryComplete(java.lang.String message) throws TException;
		void searchComplete(java.lang.String searchMessage) throws TException;
		void serviceAdded(app.device.DeviceInfo service,
				app.device.ServiceInfo endpoint, java.lang.String name) throws TException;
	}

	/**
	 * Dispatches on the message name and calls the handler only after the whole message has been
	 * read.
	 */
	public static final class ServiceEventProcessor<I extends ServiceEventListener> implements TProcessor {

		public final ServiceEventListener handler;

		public ServiceEventProcessor(ServiceEventListener handler) {
			this.handler = handler;
		}

		@Override
		public boolean process(TProtocol input, TProtocol output) throws TException {

			TMessage msg = input.readMessageBegin();
			int seqid = msg.seqid;

			try {
				if (msg.name.equals("serviceAdded")) {
					ServiceAddedArgs args = new ServiceAddedArgs();
					args.read(input);
					input.readMessageEnd();

					handler.serviceAdded(args.service,
							args.endpoint,
							args.name);
					// No reply is written for serviceAdded, which matches the client sending it
					// without reading a response.
					return true;
				}
				if (msg.name.equals("serviceRemoved")) {
					ServiceRemovedArgs args = new ServiceRemovedArgs();
					args.read(input);
					input.readMessageEnd();

					handler.serviceRemoved(args.service,
							args.endpoint,
							args.name);
					return true;
				}
				if (msg.name.equals("searchComplete")) {
					// Parsed inline: field 1 is read as a string (type 11), and if it is absent or
					// of another type the handler gets null.
					java.lang.String result;

					input.readStructBegin();
					java.lang.String tmp1 = null;
					while (true) {
						TField schemeField = input.readFieldBegin();
						if (schemeField.type == 0) {
							break;
						}
						switch (schemeField.id) {
							case 1:
								if (schemeField.type == 11) {
									tmp1 = input.readString();
								} else {
									TProtocolUtil.skip(input, schemeField.type);
								}
								break;
							default:
								TProtocolUtil.skip(input, schemeField.type);
								break;
						}
						input.readFieldEnd();
					}
					input.readStructEnd();
					result = tmp1;

					input.readMessageEnd();
					// searchComplete, like the two service events, gets no reply.
					handler.searchComplete(result);
					return true;
				}

				if (msg.name.equals("discoveryComplete")) {
					java.lang.String result;

					input.readStructBegin();
					java.lang.String tmp1 = null;
					while (true) {
						TField schemeField = input.readFieldBegin();
						if (schemeField.type == 0) {
							break;
						}
						switch (schemeField.id) {
							case 1:
								if (schemeField.type == 11) {
									tmp1 = input.readString();
								} else {
									TProtocolUtil.skip(input, schemeField.type);
								}
								break;
							default:
								TProtocolUtil.skip(input, schemeField.type);
								break;
						}
						input.readFieldEnd();
					}
					input.readStructEnd();
					result = tmp1;

					input.readMessageEnd();
					// Only discoveryComplete is answered: an empty REPLY (type 2) with the
					// request's sequence id, which the client's discoveryComplete reads and
					// checks.
					handler.discoveryComplete(result);

					/* write out the empty reply */
					output.writeMessageBegin(new TMessage("discoveryComplete", (byte) 2, seqid));
					output.writeStructBegin(new TStruct());

					output.writeFieldStop();
					output.writeStructEnd();
					output.writeMessageEnd();
					output.getTransport().flush();
					return true;
				}

				// Skips the unread argument struct (type 12), then answers the unknown name with
				// an EXCEPTION (type 3) carrying code 1, UNKNOWN_METHOD.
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
				// Code 7 is PROTOCOL_ERROR. An error reply is written here even for the event
				// calls that normally get none, and false is returned.
				input.readMessageEnd();
				TApplicationException ex = new TApplicationException(7, pf.getMessage());
				output.writeMessageBegin(new TMessage(msg.name, (byte) 3, seqid));
				ex.write(output);

				output.writeMessageEnd();
				output.getTransport().flush();
				return false;
			}
		}
	}

	public static final class ServiceEventClient extends TServiceClient implements ServiceEventListener {

		public static final class ServiceEventClientFactory implements TServiceClientFactory<ServiceEventClient> {
			/**
			 * With one protocol given, it serves for both reading and writing.
			 */
			@Override
			public ServiceEventClient getClient(TProtocol iprot) {
				return new ServiceEventClient(iprot, iprot);
			}

			@Override
			public ServiceEventClient getClient(TProtocol iprot, TProtocol oprot) { return new ServiceEventClient(iprot, oprot); }
		}

		public final TProtocol inputProtocol;
		public final TProtocol outputProtocol;
		/**
		 * Shared by all four calls. It is pre-incremented before each send, so the first message
		 * uses 1, and discoveryComplete compares its reply against the current value.
		 */
		public int sequence;

		public ServiceEventClient(TProtocol inputProtocol, TProtocol outputProtocol) {
			super(inputProtocol, outputProtocol);
			this.inputProtocol = inputProtocol;
			this.outputProtocol = outputProtocol;
		}

		@Override
		public void serviceRemoved(app.device.DeviceInfo service,
								   app.device.ServiceInfo endpoint,
								   java.lang.String name) throws TException {
			{
				// Message type 1 is CALL. The method returns right after the flush without reading
				// any response, matching the processor, which writes none for serviceRemoved.
				outputProtocol.writeMessageBegin(new TMessage("serviceRemoved", (byte) 1, ++sequence));
				outputProtocol.writeStructBegin(new TStruct());
				// Null arguments are left out of the struct rather than sent, so the receiving
				// read leaves the matching field null.
				if (service != null) {
					outputProtocol.writeFieldBegin(ServiceEvents.ServiceRemovedArgs.serviceField);
					service.write(outputProtocol);
					outputProtocol.writeFieldEnd();
				}
				if (endpoint != null) {
					outputProtocol.writeFieldBegin(ServiceEvents.ServiceRemovedArgs.endpointField);
					endpoint.write(outputProtocol);
					outputProtocol.writeFieldEnd();
				}
				if (name != null) {
					outputProtocol.writeFieldBegin(ServiceEvents.ServiceRemovedArgs.nameField);
					outputProtocol.writeString(name);
					outputProtocol.writeFieldEnd();
				}
				MessageWriter.finish(outputProtocol);
				outputProtocol.getTransport().flush();
			}
		}

		@Override
		public void discoveryComplete(java.lang.String message) throws TException {
			{
				TMessage msg = new TMessage("discoveryComplete", (byte) 1, ++sequence);
				outputProtocol.writeMessageBegin(msg);
				{
					outputProtocol.writeStructBegin(new TStruct());
					if (message != null) {
						outputProtocol.writeFieldBegin(ServiceEvents.DiscoveryCompleteArgs.messageField);
						outputProtocol.writeString(message);
						outputProtocol.writeFieldEnd();
					}
					MessageWriter.finish(outputProtocol);
				}
				outputProtocol.getTransport().flush();
			}
			{
				TProtocol protocol = inputProtocol;

				TMessage msg = protocol.readMessageBegin();
				// An EXCEPTION message (type 3) is decoded and thrown; one example is the
				// processor's UNKNOWN_METHOD reply when the remote does not know the call.
				if (msg.type == 3) {
					TApplicationException x = TApplicationException.readFrom(protocol);
					protocol.readMessageEnd();
					throw x;
				}

				// Code 4 is BAD_SEQUENCE_ID. The one-way events share the counter, so after
				// serviceAdded (1), serviceAdded (2) and discoveryComplete (3), only a reply with
				// seqid 3 is accepted.
				if (msg.seqid != sequence) {
					throw new TApplicationException(4, "discoveryComplete failed: out of sequence response");
				}

				{
					// Reading the struct through to its stop marker and then the message end
					// leaves the input at the next message.
					protocol.readStructBegin();
					while (true) {
						TField schemeField = protocol.readFieldBegin();
						if (schemeField.type == 0) {
							break;
						}
						TProtocolUtil.skip(protocol, schemeField.type);
						protocol.readFieldEnd();
					}
					protocol.readStructEnd();
				}

				// The reply carries no value; its fields are skipped.
				protocol.readMessageEnd();
				return;
			}
		}

		@Override
		public void searchComplete(java.lang.String searchMessage) throws TException {
			{
				// Like the two service events, searchComplete is sent and flushed with no response
				// read.
				TMessage msg = new TMessage("searchComplete", (byte) 1, ++sequence);
				outputProtocol.writeMessageBegin(msg);
				{
					outputProtocol.writeStructBegin(new TStruct());
					if (searchMessage != null) {
						outputProtocol.writeFieldBegin(ServiceEvents.SearchCompleteArgs.searchMessageField);
						outputProtocol.writeString(searchMessage);
						outputProtocol.writeFieldEnd();
					}
					MessageWriter.finish(outputProtocol);
				}
				outputProtocol.getTransport().flush();
			}
		}

		@Override
		public void serviceAdded(app.device.DeviceInfo service,
								 app.device.ServiceInfo endpoint,
								 java.lang.String name) throws TException {
			{
				outputProtocol.writeMessageBegin(new TMessage("serviceAdded", (byte) 1, ++sequence));
				outputProtocol.writeStructBegin(new TStruct());
				if (service != null) {
					outputProtocol.writeFieldBegin(ServiceEvents.ServiceAddedArgs.serviceField);
					service.write(outputProtocol);
					outputProtocol.writeFieldEnd();
				}
				if (endpoint != null) {
					outputProtocol.writeFieldBegin(ServiceEvents.ServiceAddedArgs.endpointField);
					endpoint.write(outputProtocol);
					outputProtocol.writeFieldEnd();
				}
				if (name != null) {
					outputProtocol.writeFieldBegin(ServiceEvents.ServiceAddedArgs.nameField);
					outputProtocol.writeString(name);
					outputProtocol.writeFieldEnd();
				}
				MessageWriter.finish(outputProtocol);
				outputProtocol.getTransport().flush();
			}
		}

	}


	public static final class ServiceAddedArgs implements Serializable {
		/**
		 * These descriptors give the wire type and id used both by the client's writes and by read
		 * below: id 1 is a struct (12), id 2 a struct, and id 3 a string (11).
		 */
		public static final TField serviceField = new TField("", (byte) 12, (short) 1);
		public static final TField endpointField = new TField("", (byte) 12, (short) 2);
		public static final TField nameField = new TField("", (byte) 11, (short) 3);
		public app.device.DeviceInfo service;
		public app.device.ServiceInfo endpoint;
		public java.lang.String name;

		/**
		 * Reads fields until the STOP marker (type 0). A field is decoded only when both id and
		 * type match, and anything else is skipped; for example, an unknown id 4 is ignored, and
		 * an id 3 sent as a struct leaves name null.
		 */
		public void read(TProtocol input) throws TException {
			input.readStructBegin();
			while (true) {
				TField schemeField = input.readFieldBegin();
				if (schemeField.type == 0) {
					break;
				}
				switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							this.service = new DeviceInfo();
							this.service.read(input);
						} else {
							TProtocolUtil.skip(input, schemeField.type);
						}
						break;
					case 2:
						if (schemeField.type == 12) {
							this.endpoint = new ServiceInfo();
							this.endpoint.read(input);
						} else {
							TProtocolUtil.skip(input, schemeField.type);
						}
						break;
					case 3:
						if (schemeField.type == 11) {
							this.name = input.readString();
						} else {
							TProtocolUtil.skip(input, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(input, schemeField.type);
						break;
				}
				input.readFieldEnd();
			}
			input.readStructEnd();
		}
	}

	/**
	 * Same layout and reading rules as ServiceAddedArgs; the processor tells the two events apart
	 * only by message name.
	 */
	public static final class ServiceRemovedArgs implements Serializable {
		public static final TField serviceField = new TField("", (byte) 12, (short) 1);
		public static final TField endpointField = new TField("", (byte) 12, (short) 2);
		public static final TField nameField = new TField("", (byte) 11, (short) 3);
		public app.device.DeviceInfo service;
		public app.device.ServiceInfo endpoint;
		public java.lang.String name;

		public void read(TProtocol input) throws TException {
			input.readStructBegin();
			while (true) {
				TField schemeField = input.readFieldBegin();
				if (schemeField.type == 0) {
					break;
				}
				switch (schemeField.id) {
					case 1:
						if (schemeField.type == 12) {
							this.service = new DeviceInfo();
							this.service.read(input);
						} else {
							TProtocolUtil.skip(input, schemeField.type);
						}
						break;
					case 2:
						if (schemeField.type == 12) {
							this.endpoint = new ServiceInfo();
							this.endpoint.read(input);
						} else {
							TProtocolUtil.skip(input, schemeField.type);
						}
						break;
					case 3:
						if (schemeField.type == 11) {
							this.name = input.readString();
						} else {
							TProtocolUtil.skip(input, schemeField.type);
						}
						break;
					default:
						TProtocolUtil.skip(input, schemeField.type);
						break;
				}
				input.readFieldEnd();
			}
			input.readStructEnd();
		}
	}

	/**
	 * Holds only the descriptor for field 1 as a string; the processor parses this event's
	 * argument inline rather than through a read method.
	 */
	public static final class DiscoveryCompleteArgs implements Serializable {
		public static final TField messageField = new TField("", (byte) 11, (short) 1);
	}

	/**
	 * Same single string field 1, used when the client writes searchComplete.
	 */
	public static final class SearchCompleteArgs implements Serializable {
		public static final TField searchMessageField = new TField("", (byte) 11, (short) 1);
	}

}
