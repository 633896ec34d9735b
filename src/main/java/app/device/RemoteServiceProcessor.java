/*
 * Turns each incoming Thrift call on a device service into a call on DeviceServiceApi and answers
 * with a REPLY (message type 2) that carries the request's sequence id. Some calls decode their
 * arguments through args classes. Others parse the argument struct inline by field id and wire
 * type, which leaves any missing or mistyped argument at its default. Non-void results go in a
 * success field that is left out when the handler returns null, and void calls get an empty
 * struct. Unknown names and protocol errors are answered with an EXCEPTION message.
 */
package app.device;

import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.TException;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TProcessor;


/** Dispatches incoming device service calls to the handler and writes their replies. */
public final class RemoteServiceProcessor<I extends DeviceServiceApi> implements TProcessor {

	/**
	 * Every branch calls this handler directly with no cast, so any DeviceServiceApi
	 * implementation can serve.
	 */
	public final DeviceServiceApi handler;

	public RemoteServiceProcessor(DeviceServiceApi handler) {
		this.handler = handler;
	}

	@Override
	public boolean process(TProtocol input, TProtocol output) throws TException {
		// Read outside the try so the protocol-error reply can reuse the name and sequence id.
		TMessage msg = input.readMessageBegin();
		int seqid = msg.seqid;

		// Only TProtocolException is caught; any other exception, including one thrown by the
		// handler, leaves process with no reply written for this sequence id.
		try {
			if (msg.name.equals("getFullDeviceInfo")) {
				FullDeviceInfoArgs args = new FullDeviceInfoArgs(0);
				// The values read are not passed to the handler, but reading the struct still
				// moves the input to where readMessageEnd expects it.
				args.read(input);
				input.readMessageEnd();

				DeviceInfo result = handler.getFullDeviceInfo();
				output.writeMessageBegin(new TMessage("getFullDeviceInfo", (byte) 2, seqid));
				output.writeStructBegin(new TStruct());
				// A null DeviceInfo becomes an empty result struct, so the caller sees no success
				// field rather than an error.
				if (result != null) {
					output.writeFieldBegin(GetFullDeviceInfoResult.SUCCESS_FIELD_DESC);
					result.write(output);
					output.writeFieldEnd();
				}
				output.writeFieldStop();
				output.writeStructEnd();
				output.writeMessageEnd();
				output.getTransport().flush();
				return true;
			}


			if (msg.name.equals("registerUserListener")) {
				// Defaults used when the caller omits a field: immediate is false and callback is
				// null.
				boolean immediate = false;
				DeviceCallback callback = null;

				/* This should read all of the args from the buffer. */
				input.readStructBegin();
				while (true) {
					TField currentField = input.readFieldBegin();
					// Type 0 is the STOP marker that ends the argument struct. A field is read
					// only if both its id and its wire type match. For example, id 2 sent as a
					// BOOL (type 2) sets immediate, while id 2 sent as an i32 is skipped and
					// immediate stays false.
					if (currentField.type == 0) {
						break;
					}
					switch (currentField.id) {
						case 1:
							// Type 12 is a struct, and the callback is decoded in place from the
							// stream.
							if (currentField.type == 12) {
								callback = new DeviceCallback();
								callback.read(input);
							} else {
								TProtocolUtil.skip(input, currentField.type);
							}
							break;
						case 2:
							if (currentField.type == 2) {
								immediate = input.readBool();
							} else {
								TProtocolUtil.skip(input, currentField.type);
							}
							break;
						// Unknown ids are skipped whole, so callers that send extra fields still
						// decode.
						default:
							TProtocolUtil.skip(input, currentField.type);
							break;
					}
					// readFieldEnd follows every field, skipped ones included, to keep the
					// protocol's field framing balanced.
					input.readFieldEnd();
				}
				input.readStructEnd();
				input.readMessageEnd();
				/* Done reading args */

				/* do the actual call */
				handler.registerUserListener(callback, immediate);

				/* write out the result */
				output.writeMessageBegin(new TMessage("registerUserListener", (byte) 2, seqid));
				output.writeStructBegin(new TStruct());
				// A void call is answered with a struct holding only the stop marker.
				output.writeFieldStop();
				output.writeStructEnd();
				output.writeMessageEnd();
				output.getTransport().flush();
				return true;
			}



			if (msg.name.equals("deregisterUserListener")) {
				// Same inline loop as registerUserListener but with only id 1; an absent callback
				// reaches the handler as null.
				DeviceCallback callback = null;

				/* This should read all of the args from the buffer. */
				input.readStructBegin();
				while (true) {
					TField currentField = input.readFieldBegin();
					if (currentField.type == 0) {
						break;
					}
					switch (currentField.id) {
						case 1:
							if (currentField.type == 12) {
								callback = new DeviceCallback();
								callback.read(input);
							} else {
								TProtocolUtil.skip(input, currentField.type);
							}
							break;
						default:
							TProtocolUtil.skip(input, currentField.type);
							break;
					}
					input.readFieldEnd();
				}
				input.readStructEnd();
				input.readMessageEnd();

				/* do the actual call */
				handler.deregisterUserListener(callback);

				/* write out the result */
				output.writeMessageBegin(new TMessage("deregisterUserListener", (byte) 2, seqid));
				output.writeStructBegin(new TStruct());
				output.writeFieldStop();
				output.writeStructEnd();
				output.writeMessageEnd();
				output.getTransport().flush();
				return true;
			}

			if (msg.name.equals("getCurrentUserInfo")) {
				// Stays false unless the caller sends field 1 as a BOOL.
				boolean forceNetworkLookup = false;

				/* This should read all of the args from the buffer. */
				input.readStructBegin();
				while (true) {
					TField currentField = input.readFieldBegin();
					if (currentField.type == 0) {
						break;
					}
					switch (currentField.id) {
						case 1:
							if (currentField.type == 2) {
								forceNetworkLookup = input.readBool();
							} else {
								TProtocolUtil.skip(input, currentField.type);
							}
							break;
						default:
							TProtocolUtil.skip(input, currentField.type);
							break;
					}
					input.readFieldEnd();
				}
				input.readStructEnd();
				input.readMessageEnd();

				/* do the actual call */
				CurrentUserInfo result = handler.getCurrentUserInfo(forceNetworkLookup);

				/* write out the result */
				output.writeMessageBegin(new TMessage("getCurrentUserInfo", (byte) 2, seqid));
				output.writeStructBegin(new TStruct());
				// The user info is written field by field here rather than through a write method.
				// The success field wraps a nested struct holding userId, userName and email, and
				// each of these is emitted only when non-null. For example, a result with only
				// userId set yields one inner field followed by the inner stop.
				if (result != null) {
					output
							.writeFieldBegin(GetCurrentUserInfoResult.SUCCESS_FIELD_DESC);
					output.writeStructBegin(new TStruct());
					if (result.userId != null) {
						output
								.writeFieldBegin(CurrentUserInfo.USER_ID_FIELD_DESC);
						output.writeString(result.userId);
						output.writeFieldEnd();
					}
					if (result.userName != null) {
						output
								.writeFieldBegin(CurrentUserInfo.USER_NAME_FIELD_DESC);
						output.writeString(result.userName);
						output.writeFieldEnd();
					}

					if (result.email != null) {
						output
								.writeFieldBegin(CurrentUserInfo.EMAIL_FIELD_DESC);
						output.writeString(result.email);
						output.writeFieldEnd();
					}
					// The inner stop and struct end close CurrentUserInfo. The outer writeFieldEnd
					// then closes the success field, and the outer stop closes the result struct,
					// so this order must be kept.
					output.writeFieldStop();
					output.writeStructEnd();
					output.writeFieldEnd();
				}
				output.writeFieldStop();
				output.writeStructEnd();
				output.writeMessageEnd();
				output.getTransport().flush();
				return true;
			}

			if (msg.name.equals("getLocalService")) {
				// serviceId stays null if field 1 is absent or is not a string (type 11), and the
				// handler then receives null.
				java.lang.String serviceId = null;

				/* This should read all of the args from the buffer. */
				input.readStructBegin();
				while (true) {
					TField currentField = input.readFieldBegin();
					if (currentField.type == 0) {
						break;
					}
					switch (currentField.id) {
						case 1:
							if (currentField.type == 11) {
								serviceId = input.readString();
							} else {
								TProtocolUtil.skip(input, currentField.type);
							}
							break;
						default:
							TProtocolUtil.skip(input, currentField.type);
							break;
					}
					input.readFieldEnd();
				}
				input.readStructEnd();
				input.readMessageEnd();
				/* Done reading args. */

				/* do the actual call */
				ServiceInfo result = handler.getLocalService(serviceId);

				/* write out the result */
				output.writeMessageBegin(new TMessage("getLocalService", (byte) 2, seqid));
				output.writeStructBegin(new TStruct());
				if (result != null) {
					output
							.writeFieldBegin(GetLocalServiceResult.SUCCESS_FIELD_DESC);
					result.write(output);
					output.writeFieldEnd();
				}
				output.writeFieldStop();
				output.writeStructEnd();
				output.writeMessageEnd();
				output.getTransport().flush();
				return true;
			}

			if (msg.name.equals("getDeviceServices")) {
				// The argument struct is read and discarded; only its consumption before
				// readMessageEnd matters.
				new GetDeviceServicesArgs(0).read(input);
				input.readMessageEnd();

				DeviceServiceList result = handler.getDeviceServices();
				output.writeMessageBegin(new TMessage("getDeviceServices", (byte) 2, seqid));
				output.writeStructBegin(new TStruct());
				if (result != null) {
					output.writeFieldBegin(GetDeviceServicesResult.SUCCESS_FIELD_DESC);
					result.write(output);
					output.writeFieldEnd();
				}
				output.writeFieldStop();
				output.writeStructEnd();
				output.writeMessageEnd();
				output.getTransport().flush();
				return true;
			}

			if (msg.name.equals("exchangeDeviceServices")) {
				// Field 1 is a struct holding the caller's DeviceServiceList and field 2 is a
				// string id; either can reach the handler as null.
				DeviceServiceList remotes = null;
				java.lang.String sid = null;

				/* This should read all of the args from the buffer. */
				input.readStructBegin();
				while (true) {
					TField currentField = input.readFieldBegin();
					if (currentField.type == 0) {
						break;
					}
					switch (currentField.id) {
						case 1:
							if (currentField.type == 12) {
								remotes = new app.device.DeviceServiceList();
								remotes.read(input);
							} else {
								TProtocolUtil.skip(input, currentField.type);
							}
							break;
						case 2:
							if (currentField.type == 11) {
								sid = input.readString();
							} else {
								TProtocolUtil.skip(input, currentField.type);
							}
							break;
						default:
							TProtocolUtil.skip(input, currentField.type);
							break;
					}
					input.readFieldEnd();
				}
				input.readStructEnd();
				input.readMessageEnd();
				/* Done reading args. */

				/* do the actual call */
				DeviceServiceList result = handler.exchangeDeviceServices(remotes, sid);

				/* write out the result */
				output.writeMessageBegin(new TMessage("exchangeDeviceServices", (byte) 2, seqid));
				output.writeStructBegin(new TStruct());
				if (result != null) {
					output.writeFieldBegin(ExchangeDeviceServicesResult.SUCCESS_FIELD_DESC);
					result.write(output);
					output.writeFieldEnd();
				}
				output.writeFieldStop();
				output.writeStructEnd();
				output.writeMessageEnd();
				output.getTransport().flush();
				return true;
			}

			if (msg.name.equals("getDeviceServicesBySid")) {
				// Same single-string parsing as getLocalService: field 1 must be type 11, or
				// serviceId stays null.
				java.lang.String serviceId = null;

				/* This should read all of the args from the buffer. */
				input.readStructBegin();
				while (true) {
					TField currentField = input.readFieldBegin();
					if (currentField.type == 0) {
						break;
					}
					switch (currentField.id) {
						case 1:
							if (currentField.type == 11) {
								serviceId = input.readString();
							} else {
								TProtocolUtil.skip(input, currentField.type);
							}
							break;
						default:
							TProtocolUtil.skip(input, currentField.type);
							break;
					}
					input.readFieldEnd();
				}
				input.readStructEnd();
				input.readMessageEnd();
				/* Done reading args. */

				/* do the actual call */
				DeviceServiceList result = handler.getDeviceServicesBySid(serviceId);

				/* write out the result */
				output.writeMessageBegin(new TMessage("getDeviceServicesBySid", (byte) 2, seqid));
				output.writeStructBegin(new TStruct());
				if (result != null) {
					output
							.writeFieldBegin(GetDeviceServicesBySidResult.SUCCESS_FIELD_DESC);
					result.write(output);
					output.writeFieldEnd();
				}
				output.writeFieldStop();
				output.writeStructEnd();
				output.writeMessageEnd();
				output.getTransport().flush();
				return true;
			}

			if (msg.name.equals("remoteServicesFound")) {
				// A void call: the decoded device, services and sid go straight to the handler,
				// and an empty struct is returned once it completes.
				RemoteServicesFoundArgs args = new RemoteServicesFoundArgs();
				args.read(input);
				input.readMessageEnd();

				handler.remoteServicesFound(args.device,
						args.services,
						args.sid);

				/* write out the result */
				output.writeMessageBegin(new TMessage("remoteServicesFound", (byte) 2, seqid));
				output.writeStructBegin(new TStruct());
				output.writeFieldStop();
				output.writeStructEnd();
				output.writeMessageEnd();
				output.getTransport().flush();
				return true;
			}

			if (msg.name.equals("remoteServicesLost")) {
				// The lost-services arguments are decoded into a DeviceEnvelope, whose device,
				// endpoints and label fields feed remoteServicesLost.
				DeviceEnvelope args = new DeviceEnvelope();
				args.read(input);
				input.readMessageEnd();

				handler.remoteServicesLost(args.device,
						args.endpoints,
						args.label);

				/* write out the result */
				output.writeMessageBegin(new TMessage("remoteServicesLost", (byte) 2, seqid));
				output.writeStructBegin(new TStruct());
				output.writeFieldStop();
				output.writeStructEnd();
				output.writeMessageEnd();
				output.getTransport().flush();
				return true;
			}
			if (msg.name.equals("getDataExporterFor")) {
				// Same single-string parsing; the returned callback is written as the success
				// struct only when non-null.
				java.lang.String serviceId = null;

				/* This should read all of the args from the buffer. */
				input.readStructBegin();
				while (true) {
					TField currentField = input.readFieldBegin();
					if (currentField.type == 0) {
						break;
					}
					switch (currentField.id) {
						case 1:
							if (currentField.type == 11) {
								serviceId = input.readString();
							} else {
								TProtocolUtil.skip(input, currentField.type);
							}
							break;
						default:
							TProtocolUtil.skip(input, currentField.type);
							break;
					}
					input.readFieldEnd();
				}
				input.readStructEnd();
				input.readMessageEnd();
				/* Done reading args. */

				/* do the actual call */
				DeviceCallback result = handler.getDataExporterFor(serviceId);

				/* write out the result */
				output.writeMessageBegin(new TMessage("getDataExporterFor", (byte) 2, seqid));
				output.writeStructBegin(new TStruct());
				if (result != null) {
					output
							.writeFieldBegin(GetDataExporterForResult.SUCCESS_FIELD_DESC);
					result.write(output);
					output.writeFieldEnd();
				}
				output.writeFieldStop();
				output.writeStructEnd();
				output.writeMessageEnd();
				output.getTransport().flush();
				return true;
			}
			// Type 12 is STRUCT, so the unread argument struct is skipped whole and readMessageEnd
			// can follow. The EXCEPTION reply (type 3) carries code 1, UNKNOWN_METHOD, and the
			// method still returns true.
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
			// Code 7 is PROTOCOL_ERROR; the method returns false here, unlike the unknown-method
			// case.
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
