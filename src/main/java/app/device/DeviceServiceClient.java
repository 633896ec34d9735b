/*
 * Sends each DeviceServiceApi call as a Thrift call message and decodes the reply that matches it.
 * Every method increments sequenceId and writes the method name and an argument struct, with one
 * field for each non-null argument. It then flushes the output transport and reads from
 * inputProtocol. An exception message is rethrown, a mismatched seqid fails with code 4, and
 * otherwise the reply struct is read. Methods that return a value take it from field 0 and fail
 * with code 5 when it is absent. Void methods hand the reply body to a per-method result reader.
 */
package app.device;

import java.util.List;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMessage;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.TException;
import org.apache.thrift.TApplicationException;
import org.apache.thrift.TServiceClient;
import org.apache.thrift.TServiceClientFactory;

/**
 * Blocking request/reply client for DeviceServiceApi. Each call writes one request, then reads its
 * reply from inputProtocol before returning. Calls must not overlap, because a reply is accepted
 * only when it carries the latest sequenceId.
 */
public final class DeviceServiceClient extends TServiceClient implements DeviceServiceApi {

  /**
   * Incremented before each request and compared with the seqid of the reply, so the first call
   * sends 1 and the next sends 2. Because it is an int, it wraps from Integer.MAX_VALUE to
   * Integer.MIN_VALUE, and the comparison still holds because both sides use the same value.
   */
  public int sequenceId;
  /**
   * Replies are read from inputProtocol and requests are written to outputProtocol. The two are
   * the same object when the client is built through the one-argument factory method.
   */
  public final TProtocol inputProtocol;
  public final TProtocol outputProtocol;

  /**
   * Lets generic Thrift code build this client either from one protocol or from separate input and
   * output protocols.
   */
  public static final class Factory implements TServiceClientFactory<DeviceServiceClient> {
    @Override
    public final DeviceServiceClient getClient(TProtocol protocol) {
      // One protocol serves both directions, so requests and replies share a single transport.
      return new DeviceServiceClient(protocol, protocol);
    }

    @Override
    public final DeviceServiceClient getClient(TProtocol input, TProtocol output) { return new DeviceServiceClient(input, output); }
  }

  public DeviceServiceClient(TProtocol inputProtocol, TProtocol outputProtocol) {
    super(inputProtocol, outputProtocol);
    this.inputProtocol = inputProtocol;
    // Both protocols are passed to the superclass constructor and also kept here, and the methods
    // below use only these fields.
    this.outputProtocol = outputProtocol;
  }

  // -- DeviceServiceApi --

  @Override
  public final void remoteServicesLost(DeviceInfo deviceInfo, List<ServiceInfo> serviceInfo, String sourceExplorerId) throws TException {
    // Message type 1 marks a call. The pre-increment makes this request's seqid the value that the
    // reply must echo.
    TMessage message = new TMessage("remoteServicesLost", (byte) 1, ++sequenceId);
    outputProtocol.writeMessageBegin(message);
    outputProtocol.writeStructBegin(new TStruct());
    // Null arguments are left out of the request, so no field header is written for them.
    if (deviceInfo != null) {
      outputProtocol.writeFieldBegin(DeviceEnvelope.DEVICE_FIELD_DESC);
      deviceInfo.write(outputProtocol);
      outputProtocol.writeFieldEnd();
    }
    if (serviceInfo != null) {
      outputProtocol.writeFieldBegin(DeviceEnvelope.ENDPOINTS_FIELD_DESC);
      // The list header gives element type 12 (struct) and the element count before any element is
      // written. That count is taken from serviceInfo.size() at this moment.
      outputProtocol.writeListBegin(new TList((byte) 12, serviceInfo.size()));
      for (ServiceInfo service : serviceInfo) {
        service.write(outputProtocol);
      }
      outputProtocol.writeListEnd();
      outputProtocol.writeFieldEnd();
    }
    if (sourceExplorerId != null) {
      outputProtocol.writeFieldBegin(DeviceEnvelope.LABEL_FIELD_DESC);
      outputProtocol.writeString(sourceExplorerId);
      outputProtocol.writeFieldEnd();
    }
    MessageWriter.finish(outputProtocol);
    // The flush pushes the buffered request out before reading starts. Without it, a buffered
    // transport could hold the request back while this thread waits for a reply.
    outputProtocol.getTransport().flush();
    // Blocks until the reply header arrives. The header's type and seqid decide how the rest of
    // the message is read.
    TMessage response = inputProtocol.readMessageBegin();
    // message type 3 carries an exception instead of a reply
    if (response.type == 3) {
      // The exception body is read and the message is closed before throwing, which leaves the
      // input at the start of the next message.
      TApplicationException error = TApplicationException.readFrom(inputProtocol);
      inputProtocol.readMessageEnd();
      throw error;
    }
    // Code 4 is Thrift's bad-sequence-id error. This check runs only after the exception case, so
    // an exception reply is rethrown whatever its seqid.
    if (response.seqid != sequenceId)
      throw new TApplicationException(4, "remoteServicesLost failed: out of sequence response");
    {
      // Even though the call is void, its reply body is handed to RemoteServicesLostResult before
      // the message is closed. Nothing from it is returned.
      RemoteServicesLostResult resultReader = new RemoteServicesLostResult(0);
      resultReader.read(inputProtocol);
    }
    inputProtocol.readMessageEnd();
  }


  @Override
  public final void remoteServicesFound(DeviceInfo deviceInfo, List<ServiceInfo> serviceInfo, String sourceExplorerId) throws TException {
    // Uses the same request layout as remoteServicesLost, but the field headers come from
    // RemoteServicesFoundArgs.
    TMessage message = new TMessage("remoteServicesFound", (byte) 1, ++sequenceId);
    outputProtocol.writeMessageBegin(message);
    outputProtocol.writeStructBegin(new TStruct());
    if (deviceInfo != null) {
      outputProtocol.writeFieldBegin(RemoteServicesFoundArgs.deviceInfoDesc);
      deviceInfo.write(outputProtocol);
      outputProtocol.writeFieldEnd();
    }
    if (serviceInfo != null) {
      outputProtocol.writeFieldBegin(RemoteServicesFoundArgs.serviceInfoDesc);
      outputProtocol.writeListBegin(new TList((byte) 12, serviceInfo.size()));
      for (ServiceInfo service : serviceInfo) {
        service.write(outputProtocol);
      }
      outputProtocol.writeListEnd();
      outputProtocol.writeFieldEnd();
    }
    if (sourceExplorerId != null) {
      outputProtocol.writeFieldBegin(RemoteServicesFoundArgs.sourceExplorerIdDesc);
      outputProtocol.writeString(sourceExplorerId);
      outputProtocol.writeFieldEnd();
    }
    MessageWriter.finish(outputProtocol);
    outputProtocol.getTransport().flush();
    TMessage response = inputProtocol.readMessageBegin();
    if (response.type == 3) {
      TApplicationException error = TApplicationException.readFrom(inputProtocol);
      inputProtocol.readMessageEnd();
      throw error;
    }
    // As with remoteServicesLost, this call waits for and checks a reply even though it returns
    // nothing.
    if (response.seqid != sequenceId)
      throw new TApplicationException(4, "remoteServicesFound failed: out of sequence response");
    {
      RemoteServicesFoundResult resultReader = new RemoteServicesFoundResult(0);
      resultReader.read(inputProtocol);
    }
    inputProtocol.readMessageEnd();
  }


  @Override
  public final void deregisterUserListener(DeviceCallback remoteListener) throws TException {
    TMessage message = new TMessage("deregisterUserListener", (byte) 1, ++sequenceId);
    outputProtocol.writeMessageBegin(message);
    outputProtocol.writeStructBegin(new TStruct());
    // The listener is written as a nested struct through its own write method. A null listener
    // sends an empty argument struct.
    if (remoteListener != null) {
      outputProtocol.writeFieldBegin(DeregisterUserListenerArgs.listenerDesc);
      remoteListener.write(outputProtocol);
      outputProtocol.writeFieldEnd();
    }
    MessageWriter.finish(outputProtocol);
    outputProtocol.getTransport().flush();
    TMessage response = inputProtocol.readMessageBegin();
    if (response.type == 3) {
      TApplicationException error = TApplicationException.readFrom(inputProtocol);
      inputProtocol.readMessageEnd();
      throw error;
    }
    if (response.seqid != sequenceId)
      throw new TApplicationException(4, "deregisterUserListener failed: out of sequence response");
    {
      DeregisterUserListenerResult resultReader = new DeregisterUserListenerResult(0);
      resultReader.read(inputProtocol);
    }
    inputProtocol.readMessageEnd();
  }


  @Override
  public final DeviceCallback getDataExporterFor(String dirLink) throws TException {
    TField field;
    // Starts as null so that a reply without field 0 can be detected once the struct ends.
    DeviceCallback result = null;
    TMessage message = new TMessage("getDataExporterFor", (byte) 1, ++sequenceId);
    outputProtocol.writeMessageBegin(message);
    outputProtocol.writeStructBegin(new TStruct());
    // A null dirLink is omitted, which leaves an empty argument struct.
    if (dirLink != null) {
      outputProtocol.writeFieldBegin(GetDataExporterForArgs.dirLinkDesc);
      outputProtocol.writeString(dirLink);
      outputProtocol.writeFieldEnd();
    }
    MessageWriter.finish(outputProtocol);
    outputProtocol.getTransport().flush();
    TMessage response = inputProtocol.readMessageBegin();
    if (response.type == 3) {
      TApplicationException error = TApplicationException.readFrom(inputProtocol);
      inputProtocol.readMessageEnd();
      throw error;
    }
    if (response.seqid != sequenceId) {
      throw new TApplicationException(4, "getDataExporterFor failed: out of sequence response");
    } else {
      // Reached only when the seqid matches. The reply struct is then read through to its stop
      // field before the method returns.
      inputProtocol.readStructBegin();
      // Reads fields until one has type 0. Only a field with id 0 and type 12 fills result;
      // every other field is skipped. A later matching field replaces an earlier one.
      do {
        field = inputProtocol.readFieldBegin();
        if (field.type != 0) {
          if (field.id == 0) {
            switch (field.type) {
              case 12:
                result = new DeviceCallback();
                result.read(inputProtocol);
                break;
              // A field 0 of any other type is skipped. This leaves result null and ends in code
              // 5, unless a struct-typed field 0 follows.
              default:
                TProtocolUtil.skip(inputProtocol, field.type);
                break;
            }
          } else {
            TProtocolUtil.skip(inputProtocol, field.type);
          }
          inputProtocol.readFieldEnd();
        } else {
          inputProtocol.readStructEnd();
          inputProtocol.readMessageEnd();
          // Code 5 is Thrift's missing-result error. It is raised when the reply ends without a
          // field 0 of type 12, for example an empty struct or a field 0 of another type.
          if (result == null)
            throw new TApplicationException(5, "getDataExporterFor failed: unknown result");
          // The returned DeviceCallback is a new object built from this reply on every call.
          return result;
        }
      } while (true);
    }
  }


  @Override
  public final DeviceInfo getFullDeviceInfo() throws TException {
    TField field;
    DeviceInfo result = null;
    TMessage message = new TMessage("getFullDeviceInfo", (byte) 1, ++sequenceId);
    outputProtocol.writeMessageBegin(message);
    {
      // This call has no arguments. FullDeviceInfoArgs.write produces the argument struct, and
      // writeMessageEnd then closes the message directly.
      FullDeviceInfoArgs args = new FullDeviceInfoArgs(0);
      args.write(outputProtocol);
    }
    outputProtocol.writeMessageEnd();
    outputProtocol.getTransport().flush();
    // The no-argument calls use the same reply handling as the calls that take arguments.
    TMessage response = inputProtocol.readMessageBegin();
    if (response.type == 3) {
      TApplicationException error = TApplicationException.readFrom(inputProtocol);
      inputProtocol.readMessageEnd();
      throw error;
    }
    if (response.seqid != sequenceId) {
      throw new TApplicationException(4, "getFullDeviceInfo failed: out of sequence response");
    } else {
      // Decoding follows the same field-0 rule as getDataExporterFor and produces a DeviceInfo.
      inputProtocol.readStructBegin();
      do {
        field = inputProtocol.readFieldBegin();
        if (field.type != 0) {
          if (field.id == 0) {
            switch (field.type) {
              case 12:
                result = new DeviceInfo();
                result.read(inputProtocol);
                break;
              default:
                TProtocolUtil.skip(inputProtocol, field.type);
                break;
            }
          } else {
            TProtocolUtil.skip(inputProtocol, field.type);
          }
          inputProtocol.readFieldEnd();
        } else {
          inputProtocol.readStructEnd();
          inputProtocol.readMessageEnd();
          if (result == null)
            throw new TApplicationException(5, "getFullDeviceInfo failed: unknown result");
          return result;
        }
      } while (true);
    }
  }


  @Override
  public final ServiceInfo getLocalService(String requestedSid) throws TException {
    TField field;
    ServiceInfo result = null;
    TMessage message = new TMessage("getLocalService", (byte) 1, ++sequenceId);
    outputProtocol.writeMessageBegin(message);
    outputProtocol.writeStructBegin(new TStruct());
    // A null requestedSid sends an empty argument struct. The reply must still carry a ServiceInfo
    // in field 0, or code 5 is thrown.
    if (requestedSid != null) {
      outputProtocol.writeFieldBegin(GetLocalServiceArgs.requestedSidDesc);
      outputProtocol.writeString(requestedSid);
      outputProtocol.writeFieldEnd();
    }
    MessageWriter.finish(outputProtocol);
    outputProtocol.getTransport().flush();
    TMessage response = inputProtocol.readMessageBegin();
    if (response.type == 3) {
      TApplicationException error = TApplicationException.readFrom(inputProtocol);
      inputProtocol.readMessageEnd();
      throw error;
    }
    // When this check fails, sequenceId stays at the value just sent, so the next call uses a
    // higher one.
    if (response.seqid != sequenceId) {
      throw new TApplicationException(4, "getLocalService failed: out of sequence response");
    } else {
      inputProtocol.readStructBegin();
      do {
        field = inputProtocol.readFieldBegin();
        if (field.type != 0) {
          if (field.id == 0) {
            switch (field.type) {
              case 12:
                result = new ServiceInfo();
                result.read(inputProtocol);
                break;
              default:
                TProtocolUtil.skip(inputProtocol, field.type);
                break;
            }
          } else {
            TProtocolUtil.skip(inputProtocol, field.type);
          }
          inputProtocol.readFieldEnd();
        } else {
          inputProtocol.readStructEnd();
          inputProtocol.readMessageEnd();
          if (result == null)
            throw new TApplicationException(5, "getLocalService failed: unknown result");
          return result;
        }
      } while (true);
    }
  }


  @Override
  public final DeviceServiceList getDeviceServicesBySid(String requestedSid) throws TException {
    TField field;
    DeviceServiceList result = null;
    TMessage message = new TMessage("getDeviceServicesBySid", (byte) 1, ++sequenceId);
    outputProtocol.writeMessageBegin(message);
    outputProtocol.writeStructBegin(new TStruct());
    if (requestedSid != null) {
      // Uses the same request shape as getLocalService but with the GetDeviceServicesBySidArgs
      // header. The reply is a DeviceServiceList.
      outputProtocol.writeFieldBegin(GetDeviceServicesBySidArgs.requestedSidDesc);
      outputProtocol.writeString(requestedSid);
      outputProtocol.writeFieldEnd();
    }
    MessageWriter.finish(outputProtocol);
    outputProtocol.getTransport().flush();
    TMessage response = inputProtocol.readMessageBegin();
    if (response.type == 3) {
      TApplicationException error = TApplicationException.readFrom(inputProtocol);
      inputProtocol.readMessageEnd();
      throw error;
    }
    if (response.seqid != sequenceId) {
      throw new TApplicationException(4, "getDeviceServicesBySid failed: out of sequence response");
    } else {
      inputProtocol.readStructBegin();
      do {
        field = inputProtocol.readFieldBegin();
        if (field.type != 0) {
          if (field.id == 0) {
            switch (field.type) {
              case 12:
                result = new DeviceServiceList();
                result.read(inputProtocol);
                break;
              default:
                TProtocolUtil.skip(inputProtocol, field.type);
                break;
            }
          } else {
            TProtocolUtil.skip(inputProtocol, field.type);
          }
          inputProtocol.readFieldEnd();
        } else {
          inputProtocol.readStructEnd();
          inputProtocol.readMessageEnd();
          if (result == null)
            throw new TApplicationException(5, "getDeviceServicesBySid failed: unknown result");
          return result;
        }
      } while (true);
    }
  }


  @Override
  public final CurrentUserInfo getCurrentUserInfo(boolean forceNetworkLookup) throws TException {
    TField field;
    CurrentUserInfo result = null;
    TMessage message = new TMessage("getCurrentUserInfo", (byte) 1, ++sequenceId);
    outputProtocol.writeMessageBegin(message);
    outputProtocol.writeStructBegin(new TStruct());
    // The boolean is always written because a primitive cannot be null. The stop marker, struct
    // end and message end are then written here directly.
    outputProtocol.writeFieldBegin(GetCurrentUserInfoArgs.forceNetworkLookupDesc);
    outputProtocol.writeBool(forceNetworkLookup);
    outputProtocol.writeFieldEnd();
    outputProtocol.writeFieldStop();
    outputProtocol.writeStructEnd();
    outputProtocol.writeMessageEnd();
    outputProtocol.getTransport().flush();
    TMessage response = inputProtocol.readMessageBegin();
    if (response.type == 3) {
      TApplicationException error = TApplicationException.readFrom(inputProtocol);
      inputProtocol.readMessageEnd();
      throw error;
    }
    if (response.seqid != sequenceId) {
      throw new TApplicationException(4, "getCurrentUserInfo failed: out of sequence response");
    } else {
      inputProtocol.readStructBegin();
      do {
        field = inputProtocol.readFieldBegin();
        if (field.type != 0) {
          if (field.id == 0) {
            switch (field.type) {
              case 12:
                // The result exists as soon as a field 0 of type 12 arrives. An empty user struct
                // therefore still returns a CurrentUserInfo whose three members are null.
                result = new CurrentUserInfo();
                // the user info struct is read field by field here
                inputProtocol.readStructBegin();
                do {
                  TField userField = inputProtocol.readFieldBegin();
                  if (userField.type != 0) {
                    // Ids 1 to 3 fill userId, userName and email, but only when the type is 11. Any
                    // other type, or any other id, is skipped, and that member stays null.
                    switch (userField.id) {
                      case 1:
                        if (userField.type == 11)
                          result.userId = inputProtocol.readString();
                        else
                          TProtocolUtil.skip(inputProtocol, userField.type);
                        break;

                      case 2:
                        if (userField.type == 11)
                          result.userName = inputProtocol.readString();
                        else
                          TProtocolUtil.skip(inputProtocol, userField.type);
                        break;

                      case 3:
                        if (userField.type == 11)
                          result.email = inputProtocol.readString();
                        else
                          TProtocolUtil.skip(inputProtocol, userField.type);
                        break;

                      default:
                        TProtocolUtil.skip(inputProtocol, userField.type);
                        break;
                    }
                    // This readFieldEnd closes the inner field. The outer readFieldEnd at the end
                    // of the loop closes field 0 itself.
                    inputProtocol.readFieldEnd();
                  } else {
                    inputProtocol.readStructEnd();
                    // This break leaves only the inner do-while. The break after it leaves the
                    // switch, and the outer loop goes on to the next reply field.
                    break;
                  }
                } while (true);
                break;
              default:
                TProtocolUtil.skip(inputProtocol, field.type);
                break;
            }
          } else {
            TProtocolUtil.skip(inputProtocol, field.type);
          }
          inputProtocol.readFieldEnd();
        } else {
          inputProtocol.readStructEnd();
          inputProtocol.readMessageEnd();
          // Code 5 is also raised when field 0 arrives with a type other than 12.
          if (result == null)
            throw new TApplicationException(5, "getCurrentUserInfo failed: unknown result");
          return result;
        }
      } while (true);
    }
  }


  @Override
  public final DeviceServiceList getDeviceServices() throws TException {
    TField field;
    DeviceServiceList result = null;
    TMessage message = new TMessage("getDeviceServices", (byte) 1, ++sequenceId);
    outputProtocol.writeMessageBegin(message);
    {
      // As in getFullDeviceInfo, GetDeviceServicesArgs produces the empty argument struct and the
      // message is closed right after.
      GetDeviceServicesArgs args = new GetDeviceServicesArgs(0);
      args.write(outputProtocol);
    }
    outputProtocol.writeMessageEnd();
    outputProtocol.getTransport().flush();
    TMessage response = inputProtocol.readMessageBegin();
    if (response.type == 3) {
      TApplicationException error = TApplicationException.readFrom(inputProtocol);
      inputProtocol.readMessageEnd();
      throw error;
    }
    if (response.seqid != sequenceId) {
      throw new TApplicationException(4, "getDeviceServices failed: out of sequence response");
    } else {
      inputProtocol.readStructBegin();
      do {
        field = inputProtocol.readFieldBegin();
        if (field.type != 0) {
          if (field.id == 0) {
            switch (field.type) {
              case 12:
                result = new DeviceServiceList();
                result.read(inputProtocol);
                break;
              default:
                TProtocolUtil.skip(inputProtocol, field.type);
                break;
            }
          } else {
            TProtocolUtil.skip(inputProtocol, field.type);
          }
          inputProtocol.readFieldEnd();
        } else {
          inputProtocol.readStructEnd();
          inputProtocol.readMessageEnd();
          if (result == null)
            throw new TApplicationException(5, "getDeviceServices failed: unknown result");
          return result;
        }
      } while (true);
    }
  }


  @Override
  public final DeviceServiceList exchangeDeviceServices(DeviceServiceList deviceServiceList, String sourceExplorerId) throws TException {
    TField field;
    DeviceServiceList result = null;
    TMessage message = new TMessage("exchangeDeviceServices", (byte) 1, ++sequenceId);
    outputProtocol.writeMessageBegin(message);
    outputProtocol.writeStructBegin(new TStruct());
    // deviceServiceList is written as a nested struct by its own write method. Either argument may
    // be null, and a null argument is omitted.
    if (deviceServiceList != null) {
      outputProtocol.writeFieldBegin(ExchangeDeviceServicesArgs.deviceServiceListDesc);
      deviceServiceList.write(outputProtocol);
      outputProtocol.writeFieldEnd();
    }
    if (sourceExplorerId != null) {
      outputProtocol.writeFieldBegin(ExchangeDeviceServicesArgs.sourceExplorerIdDesc);
      outputProtocol.writeString(sourceExplorerId);
      outputProtocol.writeFieldEnd();
    }
    MessageWriter.finish(outputProtocol);
    outputProtocol.getTransport().flush();
    TMessage response = inputProtocol.readMessageBegin();
    if (response.type == 3) {
      TApplicationException error = TApplicationException.readFrom(inputProtocol);
      inputProtocol.readMessageEnd();
      throw error;
    }
    if (response.seqid != sequenceId) {
      throw new TApplicationException(4, "exchangeDeviceServices failed: out of sequence response");
    } else {
      inputProtocol.readStructBegin();
      do {
        field = inputProtocol.readFieldBegin();
        if (field.type != 0) {
          if (field.id == 0) {
            switch (field.type) {
              case 12:
                // A new DeviceServiceList is decoded here, so the object passed in is not changed
                // by the reply.
                result = new DeviceServiceList();
                result.read(inputProtocol);
                break;
              default:
                TProtocolUtil.skip(inputProtocol, field.type);
                break;
            }
          } else {
            TProtocolUtil.skip(inputProtocol, field.type);
          }
          inputProtocol.readFieldEnd();
        } else {
          inputProtocol.readStructEnd();
          inputProtocol.readMessageEnd();
          if (result == null)
            throw new TApplicationException(5, "exchangeDeviceServices failed: unknown result");
          return result;
        }
      } while (true);
    }
  }


  @Override
  public final void registerUserListener(DeviceCallback remoteListener, boolean forceNetworkLookup) throws TException {
    TMessage message = new TMessage("registerUserListener", (byte) 1, ++sequenceId);
    outputProtocol.writeMessageBegin(message);
    outputProtocol.writeStructBegin(new TStruct());
    if (remoteListener != null) {
      outputProtocol.writeFieldBegin(RegisterUserListenerArgs.listenerDesc);
      remoteListener.write(outputProtocol);
      outputProtocol.writeFieldEnd();
    }
    // The listener field is optional, but forceNetworkLookup is always written after it. The
    // struct and the message are then closed here directly.
    outputProtocol.writeFieldBegin(RegisterUserListenerArgs.forceNetworkLookupDesc);
    outputProtocol.writeBool(forceNetworkLookup);
    outputProtocol.writeFieldEnd();
    outputProtocol.writeFieldStop();
    outputProtocol.writeStructEnd();
    outputProtocol.writeMessageEnd();
    outputProtocol.getTransport().flush();
    TMessage response = inputProtocol.readMessageBegin();
    if (response.type == 3) {
      TApplicationException error = TApplicationException.readFrom(inputProtocol);
      inputProtocol.readMessageEnd();
      throw error;
    }
    // This is the same sequence check as in the other calls, and a mismatch is reported under this
    // method's name.
    if (response.seqid != sequenceId)
      throw new TApplicationException(4, "registerUserListener failed: out of sequence response");
    {
      // The reply body goes to RegisterUserListenerResult before the message is closed, and
      // nothing is returned to the caller.
      RegisterUserListenerResult resultReader = new RegisterUserListenerResult(0);
      resultReader.read(inputProtocol);
    }
    inputProtocol.readMessageEnd();
  }


}
