%% Stand-in for RabbitMQ's delayed-message exchange plugin (no package registry serves it), used
%% by the tests and the example of starter-rabbitmq. Written for this project from its callers: it
%% registers exchange type "x-delayed-message"; a message published to such an exchange with an
%% "x-delay" header (milliseconds, > 0) is held that long in this node's memory, then routed as
%% the exchange's "x-delayed-type" argument (direct, topic, fanout, headers) says. A message
%% without the header is routed at once. Held messages are lost when the node stops.
%% Built and enabled by stubs/rabbitmq.sh.
-module(rabbit_exchange_type_delayed_stub).

-include_lib("rabbit_common/include/rabbit.hrl").
-include_lib("rabbit_common/include/rabbit_framing.hrl").

-behaviour(rabbit_exchange_type).

-export([description/0, serialise_events/0, route/2, validate/1, validate_binding/2,
         create/2, delete/3, policy_changed/2, add_binding/3, remove_bindings/3,
         assert_args_equivalence/2, info/1, info/2]).
-export([publish_later/2]).

-rabbit_boot_step({?MODULE,
                   [{description, "exchange type x-delayed-message (stand-in)"},
                    {mfa, {rabbit_registry, register,
                           [exchange, <<"x-delayed-message">>, ?MODULE]}},
                    {requires, rabbit_registry},
                    {enables, kernel_ready}]}).

description() ->
    [{description, <<"Holds a message for its x-delay header, then routes it as "
                     "x-delayed-type says (stand-in)">>}].

serialise_events() -> false.

route(X, Delivery = #delivery{message = Msg = #basic_message{content = Content}}) ->
    Decoded = rabbit_binary_parser:ensure_content_decoded(Content),
    #content{properties = #'P_basic'{headers = Headers}} = Decoded,
    case delay(Headers) of
        Delay when Delay > 0 ->
            %% Published again without the header once the delay is over, so that this
            %% function then routes it through the underlying type.
            Held = rabbit_basic:map_headers(
                     fun(H) -> lists:keydelete(<<"x-delay">>, 1, H) end, Decoded),
            Later = Delivery#delivery{mandatory = false, confirm = false, flow = noflow,
                                      msg_seq_no = undefined,
                                      message = Msg#basic_message{content = Held}},
            spawn(?MODULE, publish_later, [Delay, Later]),
            [];
        _ ->
            (type_module(X)):route(X, Delivery)
    end.

publish_later(Delay, Delivery) ->
    timer:sleep(Delay),
    rabbit_basic:publish(Delivery#delivery{sender = self()}).

delay(Headers) when is_list(Headers) ->
    case rabbit_misc:table_lookup(Headers, <<"x-delay">>) of
        {_Type, Value} when is_integer(Value) -> Value;
        _ -> 0
    end;
delay(_) ->
    0.

type_module(#exchange{arguments = Args}) ->
    case rabbit_misc:table_lookup(Args, <<"x-delayed-type">>) of
        {_Type, <<"x-delayed-message">>} ->
            invalid_type();
        {_Type, TypeBin} ->
            {ok, Module} = rabbit_registry:lookup_module(
                             exchange, rabbit_exchange:check_type(TypeBin)),
            Module;
        undefined ->
            invalid_type()
    end.

invalid_type() ->
    rabbit_misc:protocol_error(precondition_failed,
                               "argument 'x-delayed-type' must name another exchange type", []).

validate(X) -> (type_module(X)):validate(X).

validate_binding(X, B) -> (type_module(X)):validate_binding(X, B).

create(Tx, X) -> (type_module(X)):create(Tx, X).

delete(Tx, X, Bs) -> (type_module(X)):delete(Tx, X, Bs).

policy_changed(X1, X2) -> (type_module(X1)):policy_changed(X1, X2).

add_binding(Tx, X, B) -> (type_module(X)):add_binding(Tx, X, B).

remove_bindings(Tx, X, Bs) -> (type_module(X)):remove_bindings(Tx, X, Bs).

assert_args_equivalence(X, Args) -> rabbit_exchange:assert_args_equivalence(X, Args).

info(_X) -> [].

info(_X, _Items) -> [].
