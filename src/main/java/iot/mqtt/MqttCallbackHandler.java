/*
 * Receives the callbacks of one MQTT client and routes them to the connection manager, which it
 * reaches through the client's disconnect handler. The eventKind set at construction decides
 * whether an action result counts as a disconnect result (1) or as a connect result. On connect
 * success it marks the manager connected and notifies its listeners. It also builds the thing
 * communicator and an ID2 handler if they are missing, then publishes a version property. On
 * connect failure or a lost connection it resets the client. Incoming thing-topic messages are
 * parsed as JSON, handed to each ready ID2 dispatcher, and answered on a "_reply" topic.
 */
package iot.mqtt;

import android.util.Log;

import androidx.recyclerview.widget.b2_2;

import app.obsavel.Id2Dispatcher;
import app.obsavel.IotConnectManager;
import app.obsavel.IotDisconnectHandler;

import app.compat.ViewUtils;

import app.ui.GenericHolder;

import com.bumptech.glide.c_2;
import com.jieli.bmp_convert.a_2;

import connection.IotConnectionListener;

import emojicompat.LogTagHandler;

import holder.HttpClientHolder;

import ids.RequestIds;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import json.JsonUtils;

import message.ThingMessage;

import model.IotMessage;

import mqttclient.ActionListener;
import mqttclient.ActionToken;
import mqttclient.ConnectionCallback;
import mqttclient.DeliveryToken;
import mqttclient.MqttException;

import mqttmessage.InboundMessage;

import protocol.Id2Command;
import protocol.Id2Request;

import publish.PublishCallback;

import serial.JsonSerializer;

import session.AppSession;

import thing.ThingCommunicator;

import util.HashCombiner;

public final class MqttCallbackHandler implements ActionListener, ConnectionCallback {
  // 1 handles disconnect results, other values handle connect results
  public final int eventKind;

  /**
   * Every callback reaches the disconnect handler, topic prefix and posting handler through this
   * client.
   */
  public final AiotMqttClient owner;

  public MqttCallbackHandler(AiotMqttClient client, int kind) {
    eventKind = kind;
    owner = client;
  }

  @Override
  public final void onFailure(ActionToken id2TransportManager, Exception exc) {
    // A failed disconnect is only logged; the client is neither reset nor reported to listeners.
    switch (eventKind) {
      case 1:
        Log.d("AiotMqtt", "disconnect failed..." + exc);
        break;
      default:
        Log.i("AiotMqtt", "connect failed--" + exc.toString());
        AiotMqttClient id2TransportClient = owner;
        IotDisconnectHandler iotDisconnectHandler = id2TransportClient.iotHandler;
        if (iotDisconnectHandler != null) {
          c_2.b(
              "ObsaVelImpl",
              "onIotConnectFailure..." + exc);
          // The manager is marked disconnected before any listener runs, so listeners already see
          // the new state.
          IotConnectManager iotConnectManager = iotDisconnectHandler.manager;
          iotConnectManager.connected = false;
          // Listeners are told only when the failure is an MqttException, because they receive its
          // message and error code; any other exception reaches no listener.
          if (exc instanceof MqttException) {
            MqttException mqttException = (MqttException) exc;
            String strMessage = mqttException.getMessage();
            ArrayList arrayList = iotConnectManager.connectionListeners;
            for (int i = 0; i < arrayList.size(); i++) {
              ((IotConnectionListener)
                  arrayList.get(i))
                      .onIotConnectFailure(
                          strMessage,
                          mqttException.errorCode);
            }
          }
        }
        // The client is reset even when no disconnect handler is set, and also after listeners
        // have been told.
        id2TransportClient.resetConnection();
        exc.printStackTrace();
        break;
    }
  }

  @Override
  public final void deliveryComplete(DeliveryToken deliveryToken) {
    Log.i("AiotMqtt", "deliveryComplete msg delivered");
  }

  @Override
  public final void messageArrived(String str, InboundMessage mqttMessage) {
    Log.i("AiotMqtt", "messageArrived topic: " + str + ", messageArrived msg");
    AiotMqttClient id2TransportClient = owner;
    if (id2TransportClient.iotHandler != null) {
      c_2.b(
          "ObsaVelImpl",
          ViewUtils.concatBuilder("topic: ", str, ", messageArrived msg: ")
              .append(new String(mqttMessage.payload))
              .toString());
      byte[] payload = mqttMessage.payload;
      String taskTopic = id2TransportClient.topicPrefix;
      if (str.equals(taskTopic + "/service/WearCommonCommand")) {
        String str4 = new String(payload);
        Log.w("AiotMqtt", "onIotMessageArrived 穿戴通用服务命令调用".concat(str4));
        HashCombiner.checkValue(
            ((IotMessage) JsonUtils.fromJson(str4, new JsonCodecConfig(3, 0)))
                .data);
        throw null;
      }
      // The fragment is everything after the first "thing/", for example topic "p/thing/ota" gives
      // "ota". It names both the dispatch target and the reply topic. A topic without "thing/"
      // yields a one-element array, so index 1 throws.
      String name = str.split("thing/")[1];
      String str5 = new String(payload);
      Log.w("onId2Arrived 下发Id2数据调用", str5);
      IotMessage iotMessage = (IotMessage) JsonUtils.fromJson(str5, new JsonCodecConfig(3, 0));
      String data2 = (String) iotMessage.data;
      // The message id is echoed back in the reply below so the sender can match it.
      long msgId = iotMessage.id;
      IotDisconnectHandler iotDisconnectHandler = id2TransportClient.iotHandler;
      iotDisconnectHandler.getClass();
      c_2.b(
          "ObsaVelImpl",
          "receiver from lp ==> "
              + name
              + " dat ==> "
              + data2
              + "msgId ==> "
              + msgId);
      IotConnectManager iotConnectManager = iotDisconnectHandler.manager;
      ArrayList arrayList = iotConnectManager.id2Dispatchers;
      // Only dispatchers that have both a channel and a session receive the data; the others are
      // skipped without logging.
      for (int index = 0; index < arrayList.size(); index++) {
        Id2Dispatcher aliId2Dispatcher = (Id2Dispatcher)
            arrayList.get(index);
        aliId2Dispatcher.getClass();
        c_2.b("AliAgentImpl", "onID2Dispatch ==> topicFragment:" + name);
        c_2.b("AliAgentImpl", "onID2Dispatch ==> data:" + data2);
        c_2.b("AliAgentImpl", "onID2Dispatch ==> msgId:" + msgId);
        if (aliId2Dispatcher.btChannel != null) {
          AppSession appSession = aliId2Dispatcher.session;
          if (appSession != null) {
            HashCombiner.checkValue(
                appSession.handle);
            // The data is wrapped twice: a topic/data request is serialized, then that JSON string
            // becomes the data of a "GTD" command, which is serialized again and sent as UTF-8
            // bytes.
            Id2Request id2Request = new Id2Request();
            id2Request.topic = name;
            id2Request.data = data2;
            String requestJson = ((JsonSerializer)
                appSession.serializer).serialize(id2Request);
            Id2Command id2Command = new Id2Command();
            id2Command.type = "GTD";
            id2Command.data = requestJson;
            String commandJson = ((JsonSerializer)
                appSession.serializer).serialize(id2Command);
            c_2.a(
                "send to bt id2 ==> " + commandJson);
            byte[] bytes = commandJson.getBytes(
                StandardCharsets.UTF_8);
            aliId2Dispatcher.btChannel.sendData(
                bytes,
                new GenericHolder(
                    aliId2Dispatcher, name, 0));
          }
        }
      }
      b2_2 mqttStyleResponse = new b2_2();
      // b is first taken from the shared request counter and then overwritten with msgId, so the
      // reply carries the message id while the counter still advances once per message.
      mqttStyleResponse.b = String.valueOf(RequestIds.counter.incrementAndGet());
      mqttStyleResponse.a = 200;
      mqttStyleResponse.b = String.valueOf(msgId);
      // This relies on the manager's id2Handler already being set, which the first connect success
      // does; the reply goes out through that handler's client.
      MqttCallbackHandler id2Handler =
          iotConnectManager.id2Handler;
      mqttStyleResponse.c = "";
      String responseJson = JsonUtils.toJson(mqttStyleResponse);
      // The reply carries an empty JSON object instead of an empty string as data
      String[] responseParts = responseJson.split("\"data\":\"\"");
      // If the serialized reply lacks the exact text "data":"" the split returns one element and
      // index 1 throws.
      String replyData =
          responseParts[0] + "\"data\":{}" + responseParts[1];
      // For example, prefix "p" and fragment "ota" give reply topic "p/ota_reply".
      String replyTopic =
          id2Handler.owner.topicPrefix + "/" + name + "_reply";
      Log.d("Id2Communicate", "上行topic:" + replyTopic);
      Log.d("Id2Communicate", "上行数据:" + replyData);
      AiotMqttClient id2TransportClient2 =
          id2Handler.owner;
      // The reply bytes and topic are posted as a task to the client's handler with no completion
      // callback, not sent on this callback's thread.
      id2TransportClient2.handler.post(
          new a_2(
              id2TransportClient2,
              replyData.getBytes(),
              replyTopic,
              null));
    }
  }

  @Override
  public final void onSuccess(ActionToken id2TransportManager) {
    int i = eventKind;
    AiotMqttClient id2TransportClient = owner;
    switch (i) {
      // The client is released before the disconnect handler is told, so the handler runs with the
      // client already released.
      case 1:
        Log.i("AiotMqtt", "disconnect onSuccess...");
        id2TransportClient.releaseClient();
        IotDisconnectHandler iotDisconnectHandler = id2TransportClient.iotHandler;
        if (iotDisconnectHandler != null) {
          iotDisconnectHandler.handleDisconnected();
        }
        break;
      default:
        Log.i("AiotMqtt", "connect succeed");
        IotDisconnectHandler iotDisconnectHandler2 = id2TransportClient.iotHandler;
        if (iotDisconnectHandler2 != null) {
          c_2.b(
              "ObsaVelImpl",
              "onIotConnected...");
          IotConnectManager iotConnectManager = iotDisconnectHandler2.manager;
          // connected is set before listeners are notified, so they see the connected state.
          iotConnectManager.connected = true;
          ArrayList arrayList = iotConnectManager.connectionListeners;
          for (int index = 0; index < arrayList.size(); index++) {
            ((IotConnectionListener)
                arrayList.get(index)).onIotConnected();
          }
          ThingCommunicator thingLpCodeDispatcher = iotConnectManager.thingCommunicator;
          AiotMqttClient mqttClient = iotConnectManager.mqttClient;
          // The thing communicator and ID2 handler are created only when missing, so after the
          // first connect they are reused on later reconnects; both use the manager's client.
          if (thingLpCodeDispatcher == null) {
            c_2.b(
                "ObsaVelImpl",
                "准备乘车码链路...");
            iotConnectManager.thingCommunicator = new ThingCommunicator(mqttClient);
          }
          if (iotConnectManager.id2Handler == null) {
            c_2.b(
                "ObsaVelImpl",
                "准备ID2链路...");
            // Any kind other than 1 treats action results as connect results, so kind 3 reports
            // through the connect branches.
            MqttCallbackHandler mqttCallbackHandler =
                new MqttCallbackHandler(mqttClient, 3);
            iotConnectManager.id2Handler = mqttCallbackHandler;
            iotConnectManager.id2Holder =
                new HttpClientHolder(mqttCallbackHandler, 5);
          }
          // deviceVersion is null when it was never stored, and the version text then ends in
          // "null".
          String deviceVersion =
              iotConnectManager.context.getSharedPreferences("deviceAuthInfo", 0).getString("deviceVersion", null);
          c_2.b(
              "ObsaVelImpl",
              "deviceVersion is ==> " + deviceVersion);
          ThingCommunicator thingLpCodeDispatcher2 =
              iotConnectManager.thingCommunicator;
          thingLpCodeDispatcher2.getClass();
          // Any exception while building or posting the version report is printed and swallowed,
          // so it cannot undo the connected state set above.
          try {
            // The property post topic is the communicator's prefix plus "/event/property/post".
            String str =
                (String) thingLpCodeDispatcher2.topicPrefix + "/event/property/post";
            ThingMessage propertyMessage = new ThingMessage(7);
            propertyMessage.method = "thing.event.property.post";
            c_2.b(
                "ThingCommunicate",
                "reply sdk version code..."
                    + "4.2.1");
            String versionInfo =
                "Andorid_SDK_Ver:4.2.1 Dev_SDK_Ver:" + deviceVersion;
            propertyMessage.params = new LogTagHandler(versionInfo, 1);
            String replyJson = new JsonSerializer().serialize(propertyMessage);
            c_2.b(
                "ThingCommunicate",
                "sdk reply ===> " + replyJson);
            AiotMqttClient id2TransportClient2 =
                (AiotMqttClient) thingLpCodeDispatcher2.client;
            id2TransportClient2.handler.post(
                new a_2(
                    id2TransportClient2,
                    replyJson.getBytes(),
                    str,
                    new PublishCallback()));
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        break;
    }
  }

  @Override
  public final void connectionLost(Exception exc) {
    Log.d("AiotMqtt", "connectionLost===> " + exc);
    AiotMqttClient id2TransportClient = owner;
    // The reset runs first, then the disconnect handler is told, and a reconnect is tried last and
    // only when autoReconnect is set.
    id2TransportClient.resetConnection();
    IotDisconnectHandler iotDisconnectHandler = id2TransportClient.iotHandler;
    if (iotDisconnectHandler != null) {
      iotDisconnectHandler.handleDisconnected();
    }
    if (id2TransportClient.autoReconnect) {
      id2TransportClient.reconnect();
    }
  }
}
